package com.britezo.xyxtjczj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.britezo.xyxtjczj.R;

/**
 * Binding of layout activity_main, written by hand in the shape the data-binding compiler generates:
 * the views the code uses, looked up once by id.
 */
public class ActivityMainBinding extends ViewDataBinding {

    public final View dashboardTab;
    public final View measureTab;
    public final View foodGiTab;
    public final View trendsTab;
    public final View exportTab;
    public final View profileTab;

    public ActivityMainBinding(View root) {
        super(root);
        dashboardTab = root.findViewById(R.id.dashboardTab);
        measureTab = root.findViewById(R.id.measureTab);
        foodGiTab = root.findViewById(R.id.foodGiTab);
        trendsTab = root.findViewById(R.id.trendsTab);
        exportTab = root.findViewById(R.id.exportTab);
        profileTab = root.findViewById(R.id.profileTab);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
