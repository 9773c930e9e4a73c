/*
 * Sets the activity's male flag to true and calls refreshSelections; this listener never sets the
 * flag back to false.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

class CvdRiskMaleClickListener(
    private val activity: CvdRiskAssessmentActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.male = true
        activity.refreshSelections()
    }
}
