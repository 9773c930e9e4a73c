package app.adapter.listener;

import android.view.View;

import com.britezo.xyxtjczj.base.recyclerviewbase.BaseQuickAdapter;

import java.util.Objects;

public class LoadMoreClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;
    public LoadMoreClickListener(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }
    // In state 3, resets the load-more state and refreshes the row after the headers and the data
    @Override
    public void onClick(View v) {
        BaseQuickAdapter adapter = this.adapter;
        // A click in any other state does nothing.
        if (adapter.loadMoreStatus.state == 3) {
            adapter.loadMoreStatus.state = 1;
            int i = this.adapter.data.size();
            Objects.requireNonNull(LoadMoreClickListener.this.adapter);
            // The footer row sits after all headers and data rows; with 2 headers and 10 items it
            // is position 12.
            int total = adapter.getHeaderLayoutCount() + i + 0;
            LoadMoreClickListener.this.adapter.notifyItemChanged(total);
        }
    }
}
