/*
 * The holder keeps each row's binding so bindItem receives it with the item at that position, and
 * the count is read from the constructor's list on every call.
 */
package com.svkj.basemvvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for the MVVM library's list adapter (stubs/, not the library): inflates each item
 * layout through DataBindingUtil and hands the binding, item and position to bindItem.
 */
public abstract class BaseRecycleAdapter extends RecyclerView.Adapter<BaseRecycleAdapter.BindingHolder> {

    private final Context mContext;
    private final List<?> mItems;

    public BaseRecycleAdapter(Context context, List<?> items) {
        mContext = context;
        mItems = items;
    }

    public abstract int getItemLayout(int viewType);

    public abstract void bindItem(ViewDataBinding binding, Object data, int position);

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), getItemLayout(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        bindItem(holder.binding, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
