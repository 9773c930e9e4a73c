package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding runtime's base class (stubs/, the runtime is not served): holds the
 * root view of a hand-written binding.
 */
public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
