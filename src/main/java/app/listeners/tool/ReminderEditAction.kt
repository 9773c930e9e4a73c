/*
 * Adapts MedReminderActivity.showEditDialog into a (MedReminderEntity) -> Unit callback that opens
 * the edit dialog for whichever reminder is passed.
 */
package app.listeners.tool

import com.britezo.xyxtjczj.bean.MedReminderEntity
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

class ReminderEditAction(private val activity: MedReminderActivity) : (MedReminderEntity) -> Unit {
    override fun invoke(reminder: MedReminderEntity) {
        MedReminderActivity.showEditDialog(activity, reminder)
    }
}
