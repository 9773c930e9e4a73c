/*
 * Stores this instance's fixed value as the activity's sugarChoice, then calls refreshSelections;
 * each option therefore needs its own instance.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

/** 血糖选项选择监听 */
class CvdRiskSugarChoiceClickListener(
    private val activity: CvdRiskAssessmentActivity,
    private val value: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.sugarChoice = value
        activity.refreshSelections()
    }
}
