/*
 * Holds one view holder and, on click, acts only on views found inside that holder.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import com.hhjz.adlib.R;
import com.britezo.xyxtjczj.base.recyclerviewbase.BaseViewHolder;

public final class ExpandTextClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    // Shows the whole text and hides two views of the item
    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException if the view found for tv_content is not a TextView.
        TextView textView = (TextView) holder.getView(R.id.tv_content);
        // Integer.MAX_VALUE lifts the line cap; nothing here restores it, so the item stays
        // expanded until other code lowers it.
        textView.setMaxLines(Integer.MAX_VALUE);
        holder.setVisible(2131298126, false);
        holder.setVisible(2131296674, false);
    }
    public ExpandTextClickListener(BaseViewHolder viewHolder) {
        this.holder = viewHolder;
    }
}
