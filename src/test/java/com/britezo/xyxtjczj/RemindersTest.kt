/*
 * Drives MedReminderActivity end to end: the add/edit dialog, preset buttons, list rows, enable
 * switches, delete confirmation, filter tabs and the notification-permission banner. Each change
 * is checked against the Room data, the adapter and the alarms held by Robolectric's shadow
 * AlarmManager. screen() waits for the status count text to be non-empty, which the tests take as
 * the sign that the reminders have loaded. The first test also hands the scheduled PendingIntent's
 * saved intent to ReminderReceiver and checks the notification that is posted.
 */
package com.britezo.xyxtjczj

import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.britezo.xyxtjczj.bean.MedReminderEntity
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import com.britezo.xyxtjczj.utils.ReminderReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

class RemindersTest : AppTest() {

    /**
     * A getter rather than a stored value, so every read returns the shadow's current list of
     * scheduled alarms.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

    private fun screen(): MedReminderActivity {
        val screen = start(MedReminderActivity::class.java)
        waitFor { screen.findViewById<TextView>(R.id.tvStatusCount).text.isNotEmpty() }
        return screen
    }

    /**
     * Each insert runs under its own runBlocking inside the db block, so all rows exist before the
     * caller starts the screen.
     */
    private fun reminders(vararg entities: MedReminderEntity) = runBlocking {
        entities.forEach { db { d -> runBlocking { d.reminderDao().insert(it) } } }
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun addingAReminderThroughTheDialogListsItAndSchedulesItsAlarm() {
        val screen = screen()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llEmpty).visibility)
        click(screen, R.id.btnAddReminder)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("添加定时提醒闹钟", dialog.text(R.id.tvDialogTitle))

        dialog.findViewById<View>(R.id.btnSaveDialog).performClick()
        // An empty title is refused with a toast and the dialog stays open.
        assertEquals("提醒名称不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // Choosing the sugar type fills containerSuggestions with drug names. Child 0 is checked
        // by its text, and child 1 is picked; it becomes the title seen in the list later.
        dialog.findViewById<View>(R.id.rbTypeSugar).performClick()
        val titles = dialog.findViewById<LinearLayout>(R.id.containerSuggestions)
        assertEquals("格华止(二甲双胍)", (titles.getChildAt(0) as TextView).text)
        titles.getChildAt(1).performClick()
        val dosages = dialog.findViewById<LinearLayout>(R.id.containerDosageSuggestions)
        dosages.getChildAt(0).performClick()
        dosages.getChildAt(3).performClick()
        assertEquals("1片，随餐服用", dialog.text(R.id.etReminderDosage))

        dialog.findViewById<View>(R.id.llEditTimePicker).performClick()
        // The time row opens a separate TimePickerDialog, which is now the latest dialog.
        // Confirming 21:30 there updates both the time and the period label of the reminder
        // dialog, which is still held in dialog.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(21, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("21:30", dialog.text(R.id.tvEditTimeValue))
        assertEquals("睡前 · 每天重复", dialog.text(R.id.tvEditPeriodLabel))

        dialog.findViewById<View>(R.id.btnSaveDialog).performClick()
        assertFalse(dialog.isShowing)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until both the adapter holds one row and exactly one alarm is scheduled, instead
        // of asserting right after the click.
        waitFor { list.adapter!!.itemCount == 1 && alarms.size == 1 }
        // RecyclerView creates no child views until it is measured and laid out, so this layout
        // pass is needed before getChildAt(0) returns a row.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0)
        assertEquals("拜唐苹(阿卡波糖)", row.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("降糖药", row.findViewById<TextView>(R.id.tvTypeTag).text)
        assertTrue(row.findViewById<TextView>(R.id.tvCountdownHint).text.startsWith("⏰ 距离下次提醒："))
        assertEquals("已开启 1 项计划", screen.findViewById<TextView>(R.id.tvStatusCount).text)
        assertTrue(screen.findViewById<TextView>(R.id.tvNextAlarmSummary).text.contains("21:30 · 拜唐苹(阿卡波糖)"))

        val alarm = alarms.single()
        // The alarm repeats daily: its interval is INTERVAL_DAY, and its trigger time, read in the
        // default time zone, falls at 21:30.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        val due = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(21 to 30, due.get(Calendar.HOUR_OF_DAY) to due.get(Calendar.MINUTE))

        // Robolectric does not fire scheduled alarms, so the saved intent is passed to
        // ReminderReceiver by hand. The notification title must carry the sugar-drug category and
        // the name, and the text must carry the dosage.
        val fired = shadowOf(alarm.operation).savedIntent
        ReminderReceiver().onReceive(app, fired)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("【💊 降糖用药】 拜唐苹(阿卡波糖)", shadowOf(notification).contentTitle)
        assertEquals("1片，随餐服用", shadowOf(notification).contentText)
    }

    @Test
    fun presetsEditingSwitchingAndDeletingShowInTheListAndTheAlarms() {
        val screen = screen()
        // The preset button opens the dialog already filled in. Saving it unchanged stores one
        // reminder of type 2.
        click(screen, R.id.btnPresetDecam)
        val preset = ShadowDialog.getLatestDialog()
        assertEquals("拜唐苹", preset.findViewById<EditText>(R.id.etReminderTitle).text.toString())
        preset.findViewById<View>(R.id.btnSaveDialog).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount == 1 }
        val saved = screen.reminders.single()
        assertEquals(2, saved.type)

        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Clicking a row reopens the dialog in edit mode. After the rename, alarms.size is still
        // 1, so editing replaces the reminder's alarm instead of adding another.
        list.getChildAt(0).performClick()
        val edit = ShadowDialog.getLatestDialog()
        assertEquals("编辑提醒闹钟", edit.text(R.id.tvDialogTitle))
        edit.findViewById<EditText>(R.id.etReminderTitle).setText("阿卡波糖")
        edit.findViewById<View>(R.id.btnSaveDialog).performClick()
        waitFor { screen.reminders.single().title == "阿卡波糖" }
        assertEquals(1, alarms.size)

        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Turning the switch off sets isEnabled false in the database, cancels the alarm and drops
        // the status count to 0. The list is laid out again before each switch or delete step so
        // the row view is current.
        list.getChildAt(0).findViewById<SwitchCompat>(R.id.switchReminder).performClick()
        waitFor { screen.findViewById<TextView>(R.id.tvStatusCount).text == "已开启 0 项计划" }
        assertTrue(alarms.isEmpty())
        assertFalse(db { d -> runBlocking { d.reminderDao().getAllReminders() } }.single().isEnabled)

        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).findViewById<SwitchCompat>(R.id.switchReminder).performClick()
        waitFor { alarms.size == 1 }
        // Deleting goes through a confirmation dialog. Removing the last reminder clears every
        // alarm and shows llEmpty again.
        list.getChildAt(0).findViewById<View>(R.id.ivDelete).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.btnConfirmDelete).performClick()
        waitFor { screen.reminders.isEmpty() }
        assertTrue(alarms.isEmpty())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llEmpty).visibility)
    }

    @Test
    fun filterTabsSplitMedicinesFromMeasurements() {
        // Reminders with types 1 to 4 (hours 1 to 4) are inserted before the screen starts.
        // tabMeds must show types 1 and 2, tabMeasures types 3 and 4, and tabAll all four.
        reminders(*(1..4).map { MedReminderEntity(title = "t$it", type = it, hour = it) }.toTypedArray())
        val screen = screen()
        val adapter = screen.adapter
        waitFor { adapter.itemCount == 4 }
        click(screen, R.id.tabMeds)
        assertEquals(listOf(1, 2), adapter.reminders.map { it.type })
        click(screen, R.id.tabMeasures)
        assertEquals(listOf(3, 4), adapter.reminders.map { it.type })
        click(screen, R.id.tabAll)
        assertEquals(4, adapter.itemCount)
    }

    @Test
    fun permissionBannerShowsWhileNotificationsAreOff() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val off = screen()
        assertEquals(View.VISIBLE, off.findViewById<View>(R.id.llPermissionWarning).visibility)
        // With notifications off, the screen shows the banner and requests a permission. After
        // comeBack, lastRequestedPermission must be the same object, so resuming asks nothing new,
        // while the banner hides once notifications are enabled.
        val asked = shadowOf(off).lastRequestedPermission!!
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        comeBack(off)
        assertSame("asked once, not again on resume", asked, shadowOf(off).lastRequestedPermission)
        assertEquals(View.GONE, off.findViewById<View>(R.id.llPermissionWarning).visibility)
    }
}
