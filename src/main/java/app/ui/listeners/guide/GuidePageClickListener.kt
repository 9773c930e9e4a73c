/*
 * Forwards a page click to the guide adapter's onPageSelected with the fixed position; nothing
 * happens while that callback is null.
 */
package app.ui.listeners.guide

import android.view.View
import com.britezo.xyxtjczj.ui.guid.GuideAdapter

class GuidePageClickListener(
    private val adapter: GuideAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onPageSelected?.invoke(position)
    }
}
