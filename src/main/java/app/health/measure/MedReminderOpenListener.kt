/*
 * Opens the medication reminder screen from the dashboard fragment on click, building the intent
 * from the fragment's context at click time.
 */
package app.health.measure

import android.content.Intent
import android.view.View
import com.britezo.xyxtjczj.ui.home.ExpertDashboardFragment
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

/**
 * 启动用药提醒页面点击监听器
 */
class MedReminderOpenListener(private val fragment: ExpertDashboardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        // requireContext throws if the fragment is detached when the click is handled.
        context.startActivity(Intent(context, MedReminderActivity::class.java))
    }
}
