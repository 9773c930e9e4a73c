/*
 * Screen for adding or editing one blood pressure reading. An optional record passed through the
 * intent seeds two number pickers. Each picker change writes to the systolic or diastolic field
 * and refreshes a category icon. A systolic value of zero at launch selects add mode. The dao,
 * default values and listeners are only set once initView has run.
 */
package com.britezo.xyxtjczj.ui.blood;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;
import com.shawnlin.numberpicker.NumberPicker;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;
import com.britezo.xyxtjczj.bean.BloodRecordInfo;
import com.britezo.xyxtjczj.databinding.ActivityAddBloodRecordBinding;
import com.britezo.xyxtjczj.db.AppDatabase;

import app.dao.BloodRecordDao;
import app.core.base.ui.blood.BackClickListener;
import app.core.base.ui.blood.ConfirmClickListener;
import app.food.seed.AdLoader;
import app.food.seed.RecordUtils;

public class AddBloodRecordActivity extends MvvmActivity {

    /**
     * Record read from the "data" extra; it stays null when the screen opens without one.
     */
    public BloodRecordInfo recordInfo;
    /**
     * Current systolic value; zero after launch means no record was passed, or the record's sbp
     * was zero, and that selects add mode.
     */
    public int systolic;//收缩压
    public int diastolic = 0;//舒张压

    public BloodRecordDao dao;

    /**
     * Opens this screen with info under the "data" extra; info may be null to add a new record.
     */
    public static void start(Context context, BloodRecordInfo info) {
        context.startActivity(new Intent(context, AddBloodRecordActivity.class)
                .putExtra("data", info)
        );
    }

    @Override
    public int getLayoutId() {
        return 2131492893;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public BaseViewModel initViewModel() {
        return provideViewModel(AddBloodRecordViewModel.class);
    }

    @Override
    public void initView() {

        // Shows an interstitial ad on entry; every callback is empty, so setup below runs without
        // waiting on the ad's outcome.
        AdLoader.getInstance().loadInterstitialAd(this, 6, "进入添加血压记录页面", new ADSDKListener() {

            @Override
            public void success() {

            }

            @Override
            public void skip() {

            }

            @Override
            public void show() {
            }

            @Override
            public void error(int i, String s) {
            }
        });

        // The shared "recordData" database, built once for all screens.
        dao = AppDatabase.INSTANCE.getDatabase(this).bloodRecordDao();

        // Both values stay at their initial zero when there is no extras bundle or no record in
        // it.
        if (getIntent().getExtras() != null) {
            recordInfo = (BloodRecordInfo) getIntent().getExtras().get("data");
            if (recordInfo != null) {
                systolic = recordInfo.getSbp();
                diastolic = recordInfo.getDbp();
            }
        }

        // The mode is chosen from systolic rather than recordInfo, so a passed record whose sbp is
        // zero still opens in add mode with the edit actions hidden.
        if (systolic == 0) {
            ((ActivityAddBloodRecordBinding) binding).tvTitle.setText("添加血压数据");
            ((ActivityAddBloodRecordBinding) binding).tvConfirm.setText("确认添加");
            ((ActivityAddBloodRecordBinding) binding).llEditActions.setVisibility(View.GONE);
        } else {
            ((ActivityAddBloodRecordBinding) binding).tvTitle.setText("编辑血压数据");
            ((ActivityAddBloodRecordBinding) binding).tvConfirm.setText("确认修改");
            ((ActivityAddBloodRecordBinding) binding).llEditActions.setVisibility(View.VISIBLE);
        }

        // Defaults are applied only after the mode check; moving them earlier would make every
        // launch look like an edit. A new record starts the pickers at 100 over 70.
        if (systolic == 0) {
            systolic = 100;
        }
        if (diastolic == 0) {
            diastolic = 70;
        }

        ((ActivityAddBloodRecordBinding) binding).npSystolic.setValue(systolic);
        ((ActivityAddBloodRecordBinding) binding).npDiastolic.setValue(diastolic);

        ((ActivityAddBloodRecordBinding) binding).npSystolic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps the field in step with the picker so the icon reflects the chosen value.
                systolic = newVal;
                updateIcon();
            }
        });

        ((ActivityAddBloodRecordBinding) binding).npDiastolic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                diastolic = newVal;
                updateIcon();
            }
        });

        // Sets the icon once for the starting values, because the listeners only fire on later
        // changes.
        updateIcon();

        ((ActivityAddBloodRecordBinding) binding).tvConfirm.setOnClickListener(new ConfirmClickListener(this));
        ((ActivityAddBloodRecordBinding) binding).ivBack.setOnClickListener(new BackClickListener(this));

    }

    // Shows the drawable matching the blood pressure category of the current values
    public final void updateIcon() {
        // Skips the lookup while the category row is not visible; the icon is only refreshed on a
        // later change made while the row is visible.
        if (((ActivityAddBloodRecordBinding) binding).clValueType.getVisibility() == View.VISIBLE) {
            int i = RecordUtils.classifyBloodPressure(systolic, diastolic);
            // Builds the drawable name from the category number and resolves it by name in this
            // package; for example, category 2 gives ic_blood_add_value_type_2.
            String iconName = "ic_blood_add_value_type_" + i;
            int resourceId = getResources().getIdentifier(iconName, "drawable", getPackageName());
            ((ActivityAddBloodRecordBinding) binding).ivValueType.setImageResource(resourceId);
        }
    }
}
