/*
 * Raises the age field by one per click, and values already at 100 or above stay unchanged.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

/** 年龄增加按钮点击监听 */
class AgeIncreaseClickListener(
    private val activity: CvdRiskAssessmentActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Empty or non-numeric text counts as 50, so a click on a blank field shows 51.
        val current = activity.etAge.text.toString().toIntOrNull() ?: 50
        if (current < 100) {
            activity.etAge.setText((current + 1).toString())
        }
    }
}
