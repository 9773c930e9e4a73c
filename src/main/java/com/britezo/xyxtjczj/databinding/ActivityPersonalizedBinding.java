package com.britezo.xyxtjczj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.britezo.xyxtjczj.R;

/**
 * Binding of layout activity_personalized, written by hand in the shape the data-binding compiler generates:
 * the views the code uses, looked up once by id.
 */
public class ActivityPersonalizedBinding extends ViewDataBinding {

    public final View a;
    public final View c;
    public final View personalizedSwitch;

    public ActivityPersonalizedBinding(View root) {
        super(root);
        a = root.findViewById(R.id.a);
        c = root.findViewById(R.id.c);
        personalizedSwitch = root.findViewById(R.id.personalizedSwitch);
    }

    public static ActivityPersonalizedBinding inflate(LayoutInflater inflater) {
        return new ActivityPersonalizedBinding(inflater.inflate(R.layout.activity_personalized, null, false));
    }
}
