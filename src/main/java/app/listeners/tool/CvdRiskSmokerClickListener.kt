/*
 * Marks the user as a smoker on the activity and refreshes selections; it only ever sets the flag
 * to true.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

class CvdRiskSmokerClickListener(private val activity: CvdRiskAssessmentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.smoker = true
        activity.refreshSelections()
    }
}
