/*
 * Stores this instance's fixed value as the activity's bmiChoice, then calls refreshSelections;
 * each option therefore needs its own instance.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

/** BMI选项选择监听 */
class CvdRiskBmiChoiceClickListener(
    private val activity: CvdRiskAssessmentActivity,
    private val value: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.bmiChoice = value
        activity.refreshSelections()
    }
}
