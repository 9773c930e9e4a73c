/*
 * Opens the reminder edit dialog with only the activity, so every other field takes
 * showEditDialog's default parameter values.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

/** 以默认参数打开编辑对话框 */
class ReminderPresetOneClickListener(
    private val activity: MedReminderActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        MedReminderActivity.showEditDialog(activity)
    }
}
