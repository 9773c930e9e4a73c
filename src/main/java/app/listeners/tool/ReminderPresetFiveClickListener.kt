/*
 * Opens the reminder edit dialog prefilled as type 3, with an evening blood pressure check title,
 * measurement notes and a default time of 21:30.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

/** 预设五点击监听 */
class ReminderPresetFiveClickListener(
    private val activity: MedReminderActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        MedReminderActivity.showEditDialog(
            activity,
            type = 3,
            title = "晚间睡前测血压",
            dosage = "静坐5分钟 · 记录高压与低压",
            hour = 21,
            minute = 30
        )
    }
}
