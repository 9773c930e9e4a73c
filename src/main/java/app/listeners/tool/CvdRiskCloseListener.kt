/*
 * Closes the CVD risk assessment screen by finishing its activity on click.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

/** 关闭按钮监听 */
class CvdRiskCloseListener(
    private val activity: CvdRiskAssessmentActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
