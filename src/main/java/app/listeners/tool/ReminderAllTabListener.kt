/*
 * Switches MedReminderActivity to tab index 0 by calling selectTab on click.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

class ReminderAllTabListener(
    private val activity: MedReminderActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectTab(0)
    }
}
