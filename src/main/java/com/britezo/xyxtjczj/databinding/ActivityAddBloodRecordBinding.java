/*
 * Holds direct references to the blood pressure entry screen's title, confirm button, edit
 * actions, systolic and diastolic pickers, back button and value-type row, all taken from a root
 * view the caller has already inflated.
 */
package com.britezo.xyxtjczj.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.britezo.xyxtjczj.R;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Binding of layout activity_add_blood_record, written by hand in the shape the data-binding compiler generates:
 * the views the code uses, looked up once by id.
 */
public class ActivityAddBloodRecordBinding extends ViewDataBinding {

    public final TextView tvTitle;
    public final TextView tvConfirm;
    public final View llEditActions;
    public final NumberPicker npSystolic;
    public final NumberPicker npDiastolic;
    public final View ivBack;
    public final View clValueType;
    public final ImageView ivValueType;

    /**
     * findViewById returns null for an id that is absent from root's layout, and the final field
     * then keeps that null for the binding's whole life.
     */
    public ActivityAddBloodRecordBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        llEditActions = root.findViewById(R.id.llEditActions);
        npSystolic = root.findViewById(R.id.npSystolic);
        npDiastolic = root.findViewById(R.id.npDiastolic);
        ivBack = root.findViewById(R.id.ivBack);
        clValueType = root.findViewById(R.id.clValueType);
        ivValueType = root.findViewById(R.id.ivValueType);
    }
}
