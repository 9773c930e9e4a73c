/*
 * Switches the MedReminderActivity to tab index 1 when clicked.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

class ReminderMedsTabListener(private val activity: MedReminderActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.selectTab(1)
    }
}
