package app.listeners.tool

import android.view.View
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity

/** 预设五点击监听 */
class ReminderPresetFiveClickListener(
    private val activity: MedReminderActivity
) : View.OnClickListener {
    /**
     * Prefills a type 3 reminder at 21:30 with a fixed title and body.
     */
    override fun onClick(view: View) {
        activity.showEditDialog(
            prefillType = 3,
            prefillTitle = "晚间睡前测血压",
            prefillBody = "静坐5分钟 · 记录高压与低压",
            prefillHour = 21,
            prefillMinute = 30
        )
    }
}
