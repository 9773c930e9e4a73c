package com.britezo.xyxtjczj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.britezo.xyxtjczj.R;

/**
 * Binding of layout activity_personal_recommend, written by hand in the shape the data-binding compiler generates:
 * the views the code uses, looked up once by id.
 */
public class ActivityPersonalRecommendBinding extends ViewDataBinding {

    public final View a;
    public final View b;

    public ActivityPersonalRecommendBinding(View root) {
        super(root);
        a = root.findViewById(R.id.a);
        b = root.findViewById(R.id.b);
    }

    public static ActivityPersonalRecommendBinding inflate(LayoutInflater inflater) {
        return new ActivityPersonalRecommendBinding(inflater.inflate(R.layout.activity_personal_recommend, null, false));
    }
}
