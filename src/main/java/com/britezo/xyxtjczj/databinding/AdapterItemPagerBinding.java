package com.britezo.xyxtjczj.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import com.britezo.xyxtjczj.R;

/**
 * Binding of layout adapter_item_pager, written by hand in the shape the data-binding compiler generates:
 * the views the code uses, looked up once by id.
 */
public class AdapterItemPagerBinding extends ViewDataBinding {

    public final ImageView ivGuide;
    public final View btnEnter;
    public final View btnNext;

    public AdapterItemPagerBinding(View root) {
        super(root);
        ivGuide = root.findViewById(R.id.ivGuide);
        btnEnter = root.findViewById(R.id.btnEnter);
        btnNext = root.findViewById(R.id.btnNext);
    }
}
