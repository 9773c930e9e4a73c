/*
 * On click, sets the main screen's shared selectedTab value to 2, so other parts of the app that
 * use that view model can switch tabs.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.MainActivity
import com.britezo.xyxtjczj.ui.home.ExpertDashboardFragment

/**
 * 将主界面选中的 Tab 切换为 2 的点击监听器
 */
class SwitchMainTabListener(private val fragment: ExpertDashboardFragment) : View.OnClickListener {
    /**
     * Nothing happens if the host activity is not a MainActivity or its view model or tab value is
     * null.
     */
    override fun onClick(v: View?) {
        (fragment.activity as? MainActivity)?.viewModel?.selectedTab?.value = 2
    }
}
