/*
 * Opens the reminder edit dialog prefilled as type 4, with a fasting blood sugar check title,
 * notes and a default time of 07:00.
 */
package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

/** 预设三点击监听 */
class ReminderPresetThreeClickListener(
    private val activity: MedReminderActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        MedReminderActivity.showEditDialog(
            activity,
            type = 4,
            title = "晨起空腹测血糖",
            dosage = "静息测量 · 记录空腹血糖数值",
            hour = 7,
            minute = 0
        )
    }
}
