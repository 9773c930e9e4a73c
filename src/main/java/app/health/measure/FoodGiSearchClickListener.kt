/*
 * Opens the food glycemic index search screen from the tools fragment on click, using the
 * fragment's context at click time.
 */
package app.health.measure

import android.content.Intent
import android.view.View
import com.britezo.xyxtjczj.ui.home.ExpertToolsFragment
import com.britezo.xyxtjczj.ui.tool.FoodGiSearchActivity

/**
 * 启动食物升糖指数 (GI) 查询页面的点击监听器
 */
class FoodGiSearchClickListener(private val fragment: ExpertToolsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ctx = fragment.requireContext()
        // requireContext throws if the fragment is detached when the click is handled.
        ctx.startActivity(Intent(ctx, FoodGiSearchActivity::class.java))
    }
}
