/*
 * Opens a 24-hour TimePickerDialog that starts at the hour and minute held in the shared IntRefs,
 * and passes the same refs and labels to a TimePickedListener. Because the picked time is written
 * back into those refs, reopening the picker starts from the last chosen time.
 */
package app.listeners.tool

import android.app.TimePickerDialog
import android.view.View
import android.widget.TextView
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import kotlin.jvm.internal.Ref

/** 时间选择器点击监听 */
class TimePickerClickListener(
    private val activity: MedReminderActivity,
    private val selectedHour: Ref.IntRef,
    private val selectedMinute: Ref.IntRef,
    private val hourView: TextView?,
    private val minuteView: TextView?
) : View.OnClickListener {
    override fun onClick(view: View) {
        TimePickerDialog(
            activity,
            TimePickedListener(selectedHour, selectedMinute, hourView, minuteView),
            selectedHour.element,
            selectedMinute.element,
            true
        ).show()
    }
}
