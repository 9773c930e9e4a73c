/*
 * Switches the dashboard between the blood pressure, blood sugar, heart rate and blood oxygen
 * tabs. It stores the new one-based tab on the fragment, restyles the indicator and the four
 * buttons, then has the fragment refresh its metric card.
 */
package app.health.measure

import android.graphics.Color
import android.view.View
import com.britezo.xyxtjczj.ui.home.ExpertDashboardFragment

/**
 * 切换血压、血糖、心率及血氧 Tab 点击监听器
 */
class TabSelectClickListener(
    private val fragment: ExpertDashboardFragment,
    private val tabIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // tabIndex is zero-based and currentTab is one-based. For example, tabIndex 0 gives
        // currentTab 1, which matches button index 0 (blood) in the loop below.
        fragment.currentTab = tabIndex + 1
        // The array order must match the tab numbering, because position plus one is compared with
        // currentTab.
        val vBtns = arrayOf(
            fragment.btnTabBlood, fragment.btnTabSugar, fragment.btnTabHeart, fragment.btnTabOx
        )
        // Null if the fragment has no view yet, in which case the indicator calls below are
        // skipped.
        val indicator = fragment.view?.findViewById<View>(2131297449)

        // 同步指示器背景
        when (fragment.currentTab) {
            1 -> indicator?.setBackgroundResource(2131231257)
            2 -> indicator?.setBackgroundResource(2131231260)
            3 -> indicator?.setBackgroundResource(2131231258)
            4 -> indicator?.setBackgroundResource(2131231259)
        }

        // 同步 Tab 选中高亮效果
        vBtns.forEachIndexed { index, view ->
            if (index + 1 == fragment.currentTab) {
                view.setBackgroundResource(2131231261)
                view.setTextColor(Color.parseColor("#1E60F2"))
                view.paint.isFakeBoldText = true
            } else {
                view.setBackgroundColor(Color.TRANSPARENT)
                view.setTextColor(Color.parseColor("#64748B"))
                view.paint.isFakeBoldText = false
            }
        }
        // This runs last, so the card reads the tab value that was just set.
        fragment.updateMetricCard()
    }
}
