/*
 * Clicking stores this listener's fixed tab index in the activity view model's selectedTab; the
 * actual switch happens wherever that value is observed.
 */
package app.ui.listeners

import android.view.View
import com.britezo.xyxtjczj.ui.MainActivity

class TabClickListener(
    private val activity: MainActivity,
    private val tabIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.selectedTab.value = tabIndex
    }
}
