/*
 * Opens the reminder edit dialog prefilled as type 1, with a medication title, a dosage of one
 * tablet after breakfast and a default time of 08:00.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

/** 预设四点击监听 */
class ReminderPresetFourClickListener(
    private val activity: MedReminderActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        MedReminderActivity.showEditDialog(
            activity,
            type = 1,
            title = "降压药 (拜新同/氨氯地平)",
            dosage = "1片 · 早餐后温水送服",
            hour = 8,
            minute = 0
        )
    }
}
