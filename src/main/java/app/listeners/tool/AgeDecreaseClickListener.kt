/*
 * Lowers the age field by one per click and never goes below 20.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

/** 年龄减少按钮点击监听 */
class AgeDecreaseClickListener(
    private val activity: CvdRiskAssessmentActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Empty or non-numeric text counts as 50, so a click on a blank field shows 49.
        val current = activity.etAge.text.toString().toIntOrNull() ?: 50
        if (current > 20) {
            activity.etAge.setText((current - 1).toString())
        }
    }
}
