/*
 * Opens the entry screen that matches the dashboard's selected tab, reading fragment.currentTab on
 * each click so the result follows the latest tab switch.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.blood.AddBloodRecordActivity
import com.britezo.xyxtjczj.ui.home.ExpertDashboardFragment
import com.britezo.xyxtjczj.ui.sugar.AddOtherRecordActivity
import com.britezo.xyxtjczj.ui.sugar.AddSugarRecordActivity

/**
 * 按当前 Tab 打开对应录入界面的点击监听器
 */
class AddRecordClickListener(private val fragment: ExpertDashboardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // currentTab is one-based. Tabs 3 and 4 open the same other-record screen with arguments 3
        // and 2. Any other value opens nothing.
        when (fragment.currentTab) {
            1 -> AddBloodRecordActivity.start(fragment.requireActivity(), null)
            2 -> AddSugarRecordActivity.start(fragment.requireActivity(), null)
            3 -> AddOtherRecordActivity.launcher(fragment.requireActivity(), 3)
            4 -> AddOtherRecordActivity.launcher(fragment.requireActivity(), 2)
        }
    }
}
