package com.svkj.basemvvm.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * Stand-in for the MVVM library's activity base (stubs/, not the library): sets the layout through
 * DataBindingUtil, makes the view model, keeps the binding in {@link #binding}, then calls
 * initView and initData. The hand-written bindings hold no variables, so the variable ids are not
 * used here.
 */
public abstract class MvvmActivity extends AppCompatActivity {

    public ViewDataBinding binding;
    public BaseViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = initViewModel();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public int getBindingVariable() {
        return 0;
    }

    public int getVariableId() {
        return 0;
    }

    public BaseViewModel initViewModel() {
        return createViewModel();
    }

    public BaseViewModel createViewModel() {
        return null;
    }

    public boolean useImmersiveMode() {
        return false;
    }

    public <T extends BaseViewModel> T provideViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(modelClass);
    }
}
