package com.britezo.xyxtjczj.base.recyclerviewbase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.state.LoadMoreStatus;

/**
 * List adapter base with an item click callback and a load-more footer state. It adds no header
 * rows, so data positions equal layout positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public List<T> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public final LoadMoreStatus loadMoreStatus = new LoadMoreStatus();

    public int getHeaderLayoutCount() {
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
