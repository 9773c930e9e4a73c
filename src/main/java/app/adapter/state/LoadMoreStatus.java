/*
 * Keeps one mutable int and lets callers show or hide three fixed views inside whichever holder
 * they pass.
 */
package app.adapter.state;

import com.britezo.xyxtjczj.base.recyclerviewbase.BaseViewHolder;

/**
 * Load-more footer state and visibility toggles for the footer's views.
 */
public final class LoadMoreStatus {
    /**
     * Starts at 1; LoadMoreClickListener puts a value of 3 back to 1 when the footer is clicked.
     */
    public int state = 1;

    /**
     * Each setter passes its flag straight to the holder and stores nothing, so calling it does
     * not change state.
     */
    public final void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(2131297472, visible);
    }

    public final void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(2131297473, visible);
    }

    public final void setLoadFailedVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(2131297474, visible);
    }
}
