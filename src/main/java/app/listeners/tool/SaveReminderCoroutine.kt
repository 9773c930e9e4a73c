/*
 * Saves a reminder by inserting or updating it, schedules its alarm, then dismisses the dialog,
 * shows a countdown toast and reloads the activity. Database writes run on the IO dispatcher, and
 * every later step runs on the caller's context.
 */
package app.listeners.tool

import android.app.Dialog
import android.widget.Toast
import androidx.room.Room
import app.food.seed.ReminderAlarmHelper
import app.food.seed.RecordDatabaseHolder
import com.britezo.xyxtjczj.bean.MedReminderEntity
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveReminder(activity: MedReminderActivity, reminder: MedReminderEntity, dialog: Dialog, hourRef: Ref.IntRef, minuteRef: Ref.IntRef, existingReminder: MedReminderEntity?) {
    // The shared database is created only when the holder is empty, so later calls reuse the same
    // instance.
    if (RecordDatabaseHolder.database == null) {
        RecordDatabaseHolder.database = Room.databaseBuilder(
            activity.applicationContext,
            RecordDataBase::class.java,
            "recordData"
        ).fallbackToDestructiveMigration().build()
    }
    val db = RecordDatabaseHolder.database!!
    withContext(Dispatchers.IO) {
        // A null existingReminder means a new row is inserted, and its generated id is copied into
        // reminder before the alarm is scheduled with it.
        if (existingReminder == null) {
            db.reminderDao().insert(reminder).let { id ->
                reminder.id = id
            }
        } else {
            db.reminderDao().update(reminder)
        }
    }

    // 设置提醒闹钟
    ReminderAlarmHelper.scheduleReminder(activity, reminder)

    dialog.dismiss()
    val countdownText = ReminderAlarmHelper.formatCountdown(hourRef.element, minuteRef.element)
    Toast.makeText(activity, "⏰ 提醒设置成功！将在 $countdownText 准时响铃", Toast.LENGTH_LONG).show()
    MedReminderActivity.reloadData(activity)
}
