/*
 * Click listener that calls selectTab(2) on the given activity when the view is tapped.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

class ReminderMeasuresTabListener(private val activity: MedReminderActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.selectTab(2)
    }
}
