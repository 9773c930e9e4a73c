/*
 * Receives the time chosen in a TimePickerDialog, writes the hour and minute into shared IntRefs
 * and asks MedReminderActivity to redraw the hour and minute labels.
 */
package app.listeners.tool

import android.app.TimePickerDialog
import android.widget.TextView
import android.widget.TimePicker
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import kotlin.jvm.internal.Ref

/** 时间选择完成监听 */
class TimePickedListener(
    private val selectedHour: Ref.IntRef,
    private val selectedMinute: Ref.IntRef,
    private val hourView: TextView?,
    private val minuteView: TextView?
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker, hourOfDay: Int, minute: Int) {
        // Writing into the refs lets the caller and the next picker opening see the chosen time;
        // for example, 7:05 is stored as 7 and 5.
        selectedHour.element = hourOfDay
        selectedMinute.element = minute
        // Both label views must be non-null here, or the assertions throw.
        MedReminderActivity.updateTimeLabel(hourView!!, selectedHour.element, selectedMinute.element, minuteView!!)
    }
}
