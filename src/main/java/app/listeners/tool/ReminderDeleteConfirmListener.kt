/*
 * Closes the reminder dialog, then runs deleteReminder for the given reminder as a coroutine in
 * the activity's lifecycleScope, so the work is cancelled if the activity is destroyed before it
 * finishes.
 */
package app.listeners.tool

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.britezo.xyxtjczj.bean.MedReminderEntity
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import kotlinx.coroutines.launch

/** 对话框确认按钮点击监听：关闭对话框并启动协程处理该提醒 */
class ReminderDeleteConfirmListener(
    private val dialog: Dialog,
    private val activity: MedReminderActivity,
    private val reminder: MedReminderEntity
) : View.OnClickListener {
    /**
     * Dismisses the dialog before launching deleteReminder in the activity's
     * lifecycleScope.
     */
    override fun onClick(view: View) {
        dialog.dismiss()
        activity.lifecycleScope.launch { deleteReminder(activity, reminder) }
    }
}
