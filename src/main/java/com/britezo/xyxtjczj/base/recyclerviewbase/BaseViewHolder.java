/*
 * Wraps one list row and looks up its child views by id on demand; setVisible returns the holder
 * so calls can be chained.
 */
package com.britezo.xyxtjczj.base.recyclerviewbase;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that looks views up by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        // Searches the row's view tree on every call, with no caching.
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space; viewId must exist in the
        // row, or setVisibility is called on null and throws.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
