/*
 * Opens the BMI calculator screen from the tools fragment on click, building the intent from the
 * fragment's current context.
 */
package app.health.measure

import android.content.Intent
import android.view.View
import com.britezo.xyxtjczj.ui.home.ExpertToolsFragment
import com.britezo.xyxtjczj.ui.tool.BmiCalculatorActivity

/**
 * 启动 BMI 计算器页面的点击监听器
 */
class BmiCalculatorClickListener(private val fragment: ExpertToolsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ctx = fragment.requireContext()
        // The activity is started through the context rather than the fragment, so no result comes
        // back to the fragment.
        ctx.startActivity(Intent(ctx, BmiCalculatorActivity::class.java))
    }
}
