/*
 * Opens the cardiovascular risk assessment screen from the tools fragment on click, taking the
 * context from the fragment at click time.
 */
package app.health.measure

import android.content.Intent
import android.view.View
import com.britezo.xyxtjczj.ui.home.ExpertToolsFragment
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

/**
 * 从工具页启动心血管风险评估页面的点击监听器
 */
class CvdRiskToolListener(private val fragment: ExpertToolsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ctx = fragment.requireContext()
        // requireContext throws if the fragment is detached when the click is handled.
        ctx.startActivity(Intent(ctx, CvdRiskAssessmentActivity::class.java))
    }
}
