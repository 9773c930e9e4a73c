/*
 * Long-press handler that consumes every long press without acting on it.
 */
package app.adapter.listener;

import android.view.View;

import com.britezo.xyxtjczj.base.recyclerviewbase.BaseQuickAdapter;
import com.britezo.xyxtjczj.base.recyclerviewbase.BaseViewHolder;

import java.util.Objects;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseQuickAdapter adapter;public final BaseViewHolder holder;
    public ItemLongClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public boolean onLongClick(View view) {
        Objects.requireNonNull(this.adapter);
        return true;
    }
}
