package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding runtime's layout lookup (stubs/): the app's DataBinderMapperImpl
 * makes the binding of a layout id.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
