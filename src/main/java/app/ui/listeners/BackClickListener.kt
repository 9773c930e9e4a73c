/*
 * Makes a click act as the web view activity's back press.
 */
package app.ui.listeners

import android.view.View
import com.britezo.xyxtjczj.ui.WebViewActivity

class BackClickListener(
    private val activity: WebViewActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
