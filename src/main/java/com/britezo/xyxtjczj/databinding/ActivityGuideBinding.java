package com.britezo.xyxtjczj.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.britezo.xyxtjczj.R;

/**
 * Binding of layout activity_guide, written by hand in the shape the data-binding compiler generates:
 * the views the code uses, looked up once by id.
 */
public class ActivityGuideBinding extends ViewDataBinding {

    public final ViewPager2 viewPager;

    public ActivityGuideBinding(View root) {
        super(root);
        viewPager = root.findViewById(R.id.viewPager);
    }
}
