/*
 * Forwards a row click to the adapter's item-click listener, passing a data index rather than a
 * layout position; nothing happens when no listener is set or the holder is null.
 */
package app.adapter.listener;

import android.view.View;

import com.britezo.xyxtjczj.base.recyclerviewbase.BaseQuickAdapter;
import com.britezo.xyxtjczj.base.recyclerviewbase.BaseViewHolder;

public class ItemClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;
    public ItemClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if (adapter.onItemClickListener != null &&  holder != null) {
            // Header rows give a negative index and are dropped; for example, with 2 headers,
            // layout position 1 gives -1 and is ignored, while position 3 gives index 1.
            if (holder.getLayoutPosition() - adapter.getHeaderLayoutCount() < 0) {
                return;
            }
            adapter.onItemClickListener.onItemClick(adapter, view, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
        }
    }
}
