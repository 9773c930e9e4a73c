/*
 * Turns reminder entities into repeating daily AlarmManager alarms and computes countdowns to
 * their next time. setAlarm and cancelAlarm build matching broadcast PendingIntents, and the
 * schedule, cancel and update wrappers choose between them. Both setAlarm and formatCountdown use
 * nextTrigger to find the next hour and minute.
 */
package app.food.seed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.britezo.xyxtjczj.bean.MedReminderEntity
import com.britezo.xyxtjczj.utils.ReminderReceiver
import java.util.Calendar

/**
 * Schedules each reminder as a daily alarm that broadcasts to ReminderReceiver. The PendingIntent's
 * request code is the reminder id, so the same id always finds the same alarm.
 */
object ReminderAlarmHelper {

    fun setAlarm(context: Context, entity: MedReminderEntity) {
        val intent = Intent(context, ReminderReceiver::class.java)
            .putExtra("title", entity.title)
            .putExtra("dosage", entity.dosage)
            .putExtra("type", entity.type)
        // FLAG_UPDATE_CURRENT puts this entity's title, dosage and type into an existing
        // PendingIntent with the same id, and setRepeating replaces that id's earlier alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context, entity.id.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, nextTrigger(entity.hour, entity.minute).timeInMillis,
            AlarmManager.INTERVAL_DAY, pendingIntent
        )
    }

    fun cancelAlarm(context: Context, id: Long) {
        // The bare intent still matches the one from setAlarm, since PendingIntent matching
        // ignores extras and compares the target and request code.
        val pendingIntent = PendingIntent.getBroadcast(
            context, id.toInt(), Intent(context, ReminderReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    fun scheduleReminder(context: Context, entity: MedReminderEntity) {
        setAlarm(context, entity)
    }

    fun cancelReminder(context: Context, entity: MedReminderEntity) {
        cancelAlarm(context, entity.id)
    }

    fun updateReminder(context: Context, entity: MedReminderEntity) {
        // Enabled reminders are rescheduled at their possibly changed time; disabled ones are
        // cancelled by id.
        if (entity.isEnabled) setAlarm(context, entity) else cancelAlarm(context, entity.id)
    }

    /**
     * Time left until the next hour:minute, e.g. "3小时5分钟" or "12分钟". A time at or before now
     * counts as tomorrow's.
     */
    fun formatCountdown(hour: Int, minute: Int): String {
        // Counts whole minutes, rounded down: at 08:00:30 for 11:05 the gap is 184.5 minutes,
        // giving 184 and "3小时4分钟"; under a minute left gives "0分钟".
        val minutes = ((nextTrigger(hour, minute).timeInMillis - System.currentTimeMillis()) / 60_000).toInt()
        return if (minutes >= 60) "${minutes / 60}小时${minutes % 60}分钟" else "${minutes}分钟"
    }

    private fun nextTrigger(hour: Int, minute: Int): Calendar {
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Equal counts as passed, so a time matching now moves to tomorrow and the first alarm is
        // never set in the past.
        if (target.timeInMillis <= now.timeInMillis) {
            target.add(Calendar.DAY_OF_MONTH, 1)
        }
        return target
    }
}
