/*
 * Empty view model for the add blood record screen; it only passes the application to its base
 * class.
 */
package com.britezo.xyxtjczj.ui.blood;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class AddBloodRecordViewModel extends BaseViewModel {
    public AddBloodRecordViewModel(@NonNull Application application) {
        super(application);
    }
}
