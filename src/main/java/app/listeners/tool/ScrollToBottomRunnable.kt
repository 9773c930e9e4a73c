/*
 * Each time it runs, calls fullScroll with FOCUS_DOWN to jump the CVD assessment activity's
 * scrollView to its bottom.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

/** 滚动到底部的 Runnable */
class ScrollToBottomRunnable(
    private val activity: CvdRiskAssessmentActivity
) : Runnable {
    override fun run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
