/*
 * Sets the activity's male flag to false and refreshes selections, so later scoring uses the
 * female age bands.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

class CvdRiskFemaleClickListener(private val activity: CvdRiskAssessmentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.male = false
        activity.refreshSelections()
    }
}
