/*
 * Posts an alarm-style, high-priority notification when a reminder broadcast arrives, then
 * separately plays the alarm ringtone and vibrates the device. The title, text and type come from
 * intent extras, with defaults when they are missing. The type picks a title prefix and the
 * PendingIntent request code. On Android O and later, a high-importance channel carrying the alarm
 * sound and vibration pattern is created before posting. Each of the three outputs sits in its own
 * try block, so one failing does not stop the others.
 */
package com.britezo.xyxtjczj.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import com.hhjz.adlib.R
import com.britezo.xyxtjczj.ui.MainActivity

class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val sdkInt = Build.VERSION.SDK_INT
        val title = intent.getStringExtra("title") ?: "健康管理提醒"
        val dosage = intent.getStringExtra("dosage") ?: "请按时记录或服药"
        // A missing type falls back to 1, which selects the first prefix below.
        val typeValue = intent.getIntExtra("type", 1)
        
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "health_reminder_channel_v2"

        // Prefer the alarm sound, fall back to the notification sound
        val alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) 
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Channels exist only from O onward. Creating a channel whose id already exists does not
        // change its sound or vibration.
        if (sdkInt >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            val channel = NotificationChannel(
                channelId,
                "健康服药与测量响铃提醒",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "血压血糖监测专家服药与定时监测闹钟通知"
                enableVibration(true)
                vibrationPattern = longArrayOf(0, 800, 300, 800)
                setSound(alarmUri, audioAttributes)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            notificationManager.createNotificationChannel(channel)
        }

        val openIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The request code is the type times 100, for example 300 for type 3, so each type keeps
        // its own PendingIntent. FLAG_UPDATE_CURRENT refreshes it on reuse.
        val pendingIntent = PendingIntent.getActivity(context, typeValue * 100, openIntent, pendingFlags)

        // Any type other than 1 to 4 falls into the generic else prefix.
        val typePrefix = when(typeValue) {
            1 -> "【💊 降压用药】"
            2 -> "【💊 降糖用药】"
            3 -> "【🩺 血压监测】"
            4 -> "【🩸 血糖监测】"
            else -> "【⏰ 健康提醒】"
        }

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("$typePrefix $title")
            .setContentText(dosage)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSound(alarmUri)
            .setVibrate(longArrayOf(0, 800, 300, 800))
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_LIGHTS)

        try {
            // The id is the current milliseconds modulo 10000, so it ranges from 0 to 9999. Two
            // reminders that land on the same remainder replace each other instead of stacking.
            notificationManager.notify((System.currentTimeMillis() % 10000).toInt(), builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The ringtone plays here as well as through the notification sound. getRingtone may
            // return null, which skips playback.
            val r = RingtoneManager.getRingtone(context, alarmUri)
            r?.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val v = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (sdkInt >= Build.VERSION_CODES.O) {
                // The pattern waits 0 ms, vibrates for 600, pauses for 200 and vibrates for 600. A
                // repeat index of -1 plays it once.
                v?.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 600, 200, 600), -1))
            } else {
                @Suppress("DEPRECATION")
                v?.vibrate(longArrayOf(0, 600, 200, 600), -1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
