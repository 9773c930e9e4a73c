/*
 * Marks the user as a non-smoker by clearing the activity's smoker flag, then calls
 * refreshSelections to update the choices.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

class CvdRiskNonSmokerClickListener(
    private val activity: CvdRiskAssessmentActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.smoker = false
        activity.refreshSelections()
    }
}
