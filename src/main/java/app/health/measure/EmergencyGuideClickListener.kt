/*
 * Opens the emergency guide screen from the tools fragment on click, building the intent from the
 * fragment's context at click time.
 */
package app.health.measure

import android.content.Intent
import android.view.View
import com.britezo.xyxtjczj.ui.home.ExpertToolsFragment
import com.britezo.xyxtjczj.ui.tool.EmergencyGuideActivity

/**
 * 启动急救指南页面的点击监听器
 */
class EmergencyGuideClickListener(private val fragment: ExpertToolsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ctx = fragment.requireContext()
        // requireContext throws if the fragment is detached when the click is handled.
        ctx.startActivity(Intent(ctx, EmergencyGuideActivity::class.java))
    }
}
