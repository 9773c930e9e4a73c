/*
 * Deletes a stored reminder, cancels its scheduled alarm, then shows a toast and reloads the
 * activity's data. The database row is removed on the IO dispatcher, and the remaining steps run
 * on the caller's context.
 */
package app.listeners.tool

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.room.Room
import app.food.seed.RecordDatabaseHolder
import com.britezo.xyxtjczj.bean.MedReminderEntity
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import com.britezo.xyxtjczj.utils.ReminderReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteReminder(activity: MedReminderActivity, reminder: MedReminderEntity) {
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
        db.reminderDao().delete(reminder)
    }
    // 移除已调度的闹钟
    val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(activity, ReminderReceiver::class.java)
    // AlarmManager.cancel only removes alarms whose PendingIntent matches this one, so the request
    // code and receiver must equal those used when the alarm was scheduled.
    val pendingIntent = PendingIntent.getBroadcast(
        activity, reminder.id.toInt(), intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    alarmManager.cancel(pendingIntent)

    Toast.makeText(activity, "已删除该提醒", Toast.LENGTH_SHORT).show()
    MedReminderActivity.reloadData(activity)
}
