/*
 * Click listener that finishes the given MedReminderActivity whenever the attached view is tapped.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

class ActivityFinishClickListener(private val activity: MedReminderActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
