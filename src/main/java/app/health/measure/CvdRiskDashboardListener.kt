/*
 * Opens the cardiovascular risk assessment screen from the dashboard fragment on click, using a
 * context taken from the fragment at click time.
 */
package app.health.measure

import android.content.Intent
import android.view.View
import com.britezo.xyxtjczj.ui.home.ExpertDashboardFragment
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

/**
 * 从看板启动心血管风险评估页面的点击监听器
 */
class CvdRiskDashboardListener(private val fragment: ExpertDashboardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        // requireContext throws if the fragment has been detached before the click is handled.
        context.startActivity(Intent(context, CvdRiskAssessmentActivity::class.java))
    }
}
