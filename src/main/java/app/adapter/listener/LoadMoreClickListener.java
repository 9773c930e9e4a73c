package app.adapter.listener;

import android.view.View;

import com.britezo.xyxtjczj.base.recyclerviewbase.BaseQuickAdapter;

public class LoadMoreClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;
    public LoadMoreClickListener(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }
    // In state 3, resets the load-more state and refreshes the row after the headers and the data
    @Override
    public void onClick(View v) {
        // A click in any other state does nothing.
        if (adapter.loadMoreStatus.state == 3) {
            adapter.loadMoreStatus.state = 1;
            // The footer row sits after all headers and data rows; with 2 headers and 10 items it
            // is position 12.
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + adapter.data.size());
        }
    }
}
