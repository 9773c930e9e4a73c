/*
 * Shows a screen of daily medication and measurement reminders, stored in the app database and
 * scheduled through ReminderAlarmHelper. The companion object holds the add/edit dialog and the
 * reload and summary helpers. They take the activity as a parameter and write straight into its
 * reminders list and views, so they may only run after onCreate has bound those views. Each change
 * follows one path: write the entity to the database, set or cancel its alarm, then call
 * reloadData. reloadData reads all rows, refilters them for the current tab through refreshList
 * and recomputes the header summary. onResume reloads the list and rechecks notification access
 * whenever the screen comes back.
 */
package com.britezo.xyxtjczj.ui.tool

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.food.seed.AdLoader
import app.food.seed.ReminderAlarmHelper
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.adapter.MedReminderAdapter
import com.britezo.xyxtjczj.bean.MedReminderEntity
import com.britezo.xyxtjczj.db.AppDatabase
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class MedReminderActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var llEmpty: LinearLayout
    private lateinit var tvStatusCount: TextView
    private lateinit var tvNextAlarmSummary: TextView
    private lateinit var llPermissionWarning: LinearLayout

    private lateinit var tabAll: TextView
    private lateinit var tabMeds: TextView
    private lateinit var tabMeasures: TextView
    private lateinit var btnAddReminder: Button

    /**
     * Public so the companion helpers can reach it; built in onCreate with toggle, delete and edit
     * callbacks and fed only through refreshList.
     */
    lateinit var adapter: MedReminderAdapter
    /**
     * Current tab: FILTER_ALL (0), 1 for types 1 and 2, or 2 for types 3 and 4; read by
     * refreshList and changed only by selectTab.
     */
    private var filterMode = FILTER_ALL
    /** Set once the notification permission has been asked for, so a resume does not ask again. */
    private var notificationPermissionAsked = false
    /**
     * Full, unfiltered list as last read from the database by reloadData; it stays empty until the
     * first reload in onResume.
     */
    var reminders: MutableList<MedReminderEntity> = ArrayList()
    companion object {
        const val FILTER_ALL = 0

        // 添加或编辑提醒闹钟的弹窗；类型 1、2 为用药，3、4 为监测
        fun showEditDialog(
            context: MedReminderActivity,
            entity: MedReminderEntity? = null,
            type: Int = 1,
            title: String = "",
            dosage: String = "",
            hour: Int = 8,
            minute: Int = 0
        ) {
            // Builds a fresh dialog on each call. When entity is given, its type, hour and minute
            // override the arguments and the title and dosage arguments are ignored. The preset
            // buttons in onCreate rely on those arguments to prefill the add form.
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.dialog_edit_med_reminder)

            dialog.window?.setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            val tvDialogTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
            val ivCloseDialog = dialog.findViewById<ImageView>(R.id.ivCloseDialog)
            val rbTypeMed = dialog.findViewById<RadioButton>(R.id.rbTypeMed)
            val rbTypeSugar = dialog.findViewById<RadioButton>(R.id.rbTypeSugar)
            val rbTypePressure = dialog.findViewById<RadioButton>(R.id.rbTypePressure)
            val rbTypeMug = dialog.findViewById<RadioButton>(R.id.rbTypeMug)
            val rgReminderType = dialog.findViewById<RadioGroup>(R.id.rgReminderType)
            val containerSuggestions = dialog.findViewById<LinearLayout>(R.id.containerSuggestions)
            val containerDosageSuggestions = dialog.findViewById<LinearLayout>(R.id.containerDosageSuggestions)
            val etReminderTitle = dialog.findViewById<EditText>(R.id.etReminderTitle)
            val etReminderDosage = dialog.findViewById<EditText>(R.id.etReminderDosage)
            val llEditTimePicker = dialog.findViewById<View>(R.id.llEditTimePicker)
            val tvEditTimeValue = dialog.findViewById<TextView>(R.id.tvEditTimeValue)
            val tvEditPeriodLabel = dialog.findViewById<TextView>(R.id.tvEditPeriodLabel)
            val btnCancelDialog = dialog.findViewById<Button>(R.id.btnCancelDialog)
            val btnSaveDialog = dialog.findViewById<Button>(R.id.btnSaveDialog)

            // These three values are captured and reassigned by the radio, time picker and save
            // listeners below, so the save button reads whatever the user last picked.
            var selectedHour = entity?.hour ?: hour
            var selectedMinute = entity?.minute ?: minute
            var selectedType = entity?.type ?: type

            // --- 初始化标题 ---
            tvDialogTitle.text = if (entity != null) "编辑提醒闹钟" else "添加定时提醒闹钟"

            // --- 初始化单选框 ---
            when (selectedType) {
                // The button is checked before the group listener is attached below, so this first
                // selection does not trigger a suggestion rebuild. An unknown type checks the
                // first button, but selectedType keeps the unknown value until the user picks
                // another type.
                1 -> rbTypeMed.isChecked = true
                2 -> rbTypeSugar.isChecked = true
                3 -> rbTypePressure.isChecked = true
                4 -> rbTypeMug.isChecked = true
                else -> rbTypeMed.isChecked = true
            }

            // --- 回显数据或预填预设值 ---
            if (entity != null) {
                etReminderTitle.setText(entity.title)
                etReminderDosage.setText(entity.dosage)
            } else {
                if (title.isNotEmpty()) etReminderTitle.setText(title)
                if (dosage.isNotEmpty()) etReminderDosage.setText(dosage)
            }

        // --- 初始化时间显示 ---
            updateTimeLabel(tvEditTimeValue, selectedHour, selectedMinute, tvEditPeriodLabel)

            // --- 动态构建常用剂量补齐标签 ---
            containerDosageSuggestions.removeAllViews()
            // Each chip appends its text to the dosage field rather than replacing it, so several
            // chips can be combined.
            val commonDosages = listOf("1片", "2片", "0.5片", "随餐服用", "餐前30分钟", "早餐后服用", "睡前温水送服")
            commonDosages.forEach { dosageStr ->
                val tv = TextView(context).apply {
                    text = dosageStr
                    textSize = 12f
                    setTextColor(Color.parseColor("#475569"))
                    setBackgroundResource(R.drawable.bg_corner_bg)
                    setPadding(26, 12, 26, 12)
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp.marginEnd = 14
                    layoutParams = lp
                    setOnClickListener {
                        // A full-width comma is added only when the field already has text: with
                        // "1片" typed, tapping "随餐服用" gives "1片，随餐服用".
                        etReminderDosage.append(if (etReminderDosage.text.isEmpty()) dosageStr else "，$dosageStr")
                        etReminderDosage.setSelection(etReminderDosage.text.length) // 让光标移动到输入框末尾
                    }
                }
                containerDosageSuggestions.addView(tv)
            }

            //根据提醒类型，动态填充下方智联建议标签云
            fillSuggestions(containerSuggestions, context, etReminderTitle, selectedType)

            // 监听换类型（切换建议标签）
            rgReminderType.setOnCheckedChangeListener { _, checkedId ->
                selectedType = when (checkedId) {
                    // Maps the checked button back to the stored type code, and any other id
                    // becomes 1; the suggestion row is then rebuilt for the new type.
                    R.id.rbTypeMed -> 1
                    R.id.rbTypeSugar -> 2
                    R.id.rbTypePressure -> 3
                    R.id.rbTypeMug -> 4
                    else -> 1
                }
                fillSuggestions(containerSuggestions, context, etReminderTitle, selectedType)
            }

            // 点击时间选择器
            llEditTimePicker.setOnClickListener {
                // The picker opens in 24-hour mode at the current selection. Its callback updates
                // the captured values and the label, but nothing is stored until save is pressed.
                TimePickerDialog(context, { _, pickedHour, pickedMinute ->
                    selectedHour = pickedHour
                    selectedMinute = pickedMinute
                    updateTimeLabel(tvEditTimeValue, selectedHour, selectedMinute, tvEditPeriodLabel)
                }, selectedHour, selectedMinute, true).show()
            }

            ivCloseDialog.setOnClickListener { dialog.dismiss() }
            btnCancelDialog.setOnClickListener { dialog.dismiss() }

            // 点击保存
            btnSaveDialog.setOnClickListener {
                // Both inputs are trimmed. The title must not be empty after trimming, while an
                // empty dosage is accepted.
                val inputTitle = etReminderTitle.text.toString().trim()
                val inputDosage = etReminderDosage.text.toString().trim()

                // Returning here leaves the dialog open so the user can correct the title.
                if (inputTitle.isEmpty()) {
                    Toast.makeText(context, "提醒名称不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // Edit mode writes the new values into the passed entity object itself before
                // persisting it.
                if (entity != null) {
                    // 说明是编辑模式 (UPDATE)
                    entity.title = inputTitle
                    entity.dosage = inputDosage
                    entity.type = selectedType
                    entity.hour = selectedHour
                    entity.minute = selectedMinute
                    entity.isEnabled = true // 修改后默认重新开启闹钟

                    // 操作系统闹钟
                    ReminderAlarmHelper.cancelAlarm(context, entity.id)
                    // The existing alarm for this id is cancelled before the entity is scheduled
                    // again with its new time. Both calls run on the main thread before the
                    // database update is launched.
                    ReminderAlarmHelper.setAlarm(context, entity)

                    // The update and the reload run in the activity's lifecycleScope, so they are
                    // cancelled if the activity is destroyed first.
                    context.lifecycleScope.launch {
                        AppDatabase.getDatabase(context).reminderDao().update(entity)
                        // 重新拉取数据库刷新卡片列表和下一次提醒
                        reloadData(context)
                    }
                    // The toast appears at once, before the launched update has completed.
                    Toast.makeText(context, "修改已保存", Toast.LENGTH_SHORT).show()
                } else {
                    // 说明是新增模式 (INSERT)
                    val newEntity = MedReminderEntity(
                        title = inputTitle,
                        type = selectedType,
                        dosage = inputDosage,
                        hour = selectedHour,
                        minute = selectedMinute
                    )
                    context.lifecycleScope.launch {
                        // The alarm is set only after insert returns the generated row id, and the
                        // copy carries that id into setAlarm.
                        val insertId = AppDatabase.getDatabase(context).reminderDao().insert(newEntity)
                        val savedEntity = newEntity.copy(id = insertId)
                        ReminderAlarmHelper.setAlarm(context, savedEntity)
                        reloadData(context)
                    }
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show()
                }
                // Closes the dialog right after launching the save, without waiting for the
                // database work.
                dialog.dismiss()
            }

            dialog.show()

        }

        // Shows the time zero-padded in 24-hour form, so hour 8 and minute 5 give "08:05",
        // together with a period label chosen by the hour alone.
        fun updateTimeLabel(tvEditTimeValue: TextView, selectedHour: Int, selectedMinute: Int, tvEditPeriodLabel: TextView) {
            tvEditTimeValue.text = String.format(Locale.getDefault(), "%02d:%02d", selectedHour, selectedMinute)
            // Hours 0 to 4 fall through to the else branch. For example, hour 7 gives "早晨 / 晨起",
            // hour 22 gives "睡前" and hour 3 gives "夜间".
            val periodStr = when (selectedHour) {
                in 5..8 -> "早晨 / 晨起"
                in 9..11 -> "上午"
                in 12..13 -> "中午"
                in 14..17 -> "下午"
                in 18..20 -> "傍晚"
                in 21..23 -> "睡前"
                else -> "夜间"
            }
            tvEditPeriodLabel.text = "$periodStr · 每天重复"
        }

        fun fillSuggestions(containerSuggestions: LinearLayout, context: MedReminderActivity, etReminderTitle: EditText, selectedType: Int) {
            // Old tags are cleared first, so switching types replaces the row instead of adding to
            // it.
            containerSuggestions.removeAllViews()
            // Types 1 and 2 list medicine names and 3 and 4 list measurement routines. Any other
            // value gets two generic tags.
            val suggestions = when (selectedType) {
                1 -> listOf("络活喜(氨氯地平)", "拜新同(硝苯地平)", "代文(缬沙坦)", "倍他乐克", "替米沙坦")
                2 -> listOf("格华止(二甲双胍)", "拜唐苹(阿卡波糖)", "达美康", "捷诺维", "优泌林胰岛素")
                3 -> listOf("晨起空腹测血压", "晚间睡前测血压", "服药2小时复测", "午间静息测血压")
                4 -> listOf("晨起空腹测血糖", "早餐后2小时血糖", "午餐后2小时血糖", "睡前血糖监测")
                else -> listOf("按时服药", "日常监测")
            }


            suggestions.forEach { suggestText ->
                val tvTag = TextView(context).apply {
                    text = suggestText
                    textSize = 12f
                    setTextColor(Color.parseColor("#1E60F2"))
                    setBackgroundResource(R.drawable.bg_corner_bg)
                    setPadding(30, 14, 30, 14)
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp.marginEnd = 16
                    layoutParams = lp
                    // Unlike the dosage chips, tapping a tag replaces the whole title.
                    setOnClickListener {
                        etReminderTitle.setText(suggestText)
                    }
                }
                containerSuggestions.addView(tvTag)
            }
        }

        fun reloadData(context: MedReminderActivity) {
            // Reads every reminder rather than only the changed one, then refilters for the
            // current tab and rebuilds the summary. Callers run it after each insert, update,
            // toggle or delete.
            context.lifecycleScope.launch {
                context.reminders = AppDatabase.getDatabase(context).reminderDao().getAllReminders().toMutableList()
                context.refreshList()
                updateSummary(context)
            }
        }

        @SuppressLint("SetTextI18n")
        fun updateSummary(context: MedReminderActivity) {
            // The header counts enabled reminders of every type, whatever tab is selected.
            val enabledArr = context.reminders.filter { it.isEnabled }
            context.tvStatusCount.text = "已开启 ${enabledArr.size} 项计划"

            if (enabledArr.isEmpty()) {
                context.tvNextAlarmSummary.text = "暂无启用的提醒闹钟，点击下方「+」添加"
            } else {
                // 查找触发时间最近的一条
                val nextRem = enabledArr.minByOrNull { rem ->
                    val now = Calendar.getInstance()
                    // For each enabled reminder this finds its next firing moment: today at its
                    // hour and minute, or tomorrow if that moment has passed. At 10:30, a 08:00
                    // reminder maps to tomorrow 08:00 and a 12:00 reminder maps to today 12:00, so
                    // the 12:00 one is chosen.
                    val target = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, rem.hour)
                        set(Calendar.MINUTE, rem.minute)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    // Because of <=, a reminder whose time equals the current instant is also
                    // moved to tomorrow.
                    if (target.timeInMillis <= now.timeInMillis) {
                        target.add(Calendar.DAY_OF_MONTH, 1)
                    }
                    target.timeInMillis
                }

                // nextRem cannot be null here, since enabledArr is not empty; the check only
                // unwraps minByOrNull's nullable result.
                if (nextRem != null) {
                    val nextTimeStr = String.format(Locale.getDefault(), "%02d:%02d", nextRem.hour, nextRem.minute)
                    // The countdown text comes from ReminderAlarmHelper using only the hour and
                    // minute, apart from the Calendar values computed above.
                    val countdownStr = ReminderAlarmHelper.formatCountdown(nextRem.hour, nextRem.minute)
                    context.tvNextAlarmSummary.text = "⏳ 下次提醒：$nextTimeStr · ${nextRem.title} (还有 $countdownStr)"
                }
            }
        }
    }

    fun refreshList() {
        // Tab 1 keeps types 1 and 2, and tab 2 keeps types 3 and 4. The else branch passes the
        // full list object itself, so reminders of any other type appear only under the all tab.
        val filtered = when (filterMode) {
            1 ->
                // 用药
                reminders.filter { it.type == 1 || it.type == 2 }

            2 ->
                // 监测
                reminders.filter { it.type == 3 || it.type == 4 }

            else ->
                // 全部（包含服药和监测）
                reminders
        }
        // notifyDataSetChanged rebinds every row, since the filtered list may differ at any
        // position.
        adapter.reminders = filtered
        adapter.notifyDataSetChanged()

        // The empty state and the list swap visibility, so an empty filter result shows the
        // placeholder even when other tabs hold reminders.
        llEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.visibility = if (filtered.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun checkNotificationPermission() {
        val notificationManager = NotificationManagerCompat.from(this)
        val enabled = notificationManager.areNotificationsEnabled()
        // The warning follows whether notifications are enabled for the app at all. It is
        // rechecked on each call, so coming back from system settings through onResume updates it.
        llPermissionWarning.visibility = if (enabled) View.GONE else View.VISIBLE

        // 如果是 Android 13+ 且未赋权限，动态弹窗请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks only when the permission is not yet granted, and only once while this screen
            // lives.
            if (!notificationPermissionAsked && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The flag is set before the request. It lives only in this instance, so a
                // recreated activity may ask again.
                notificationPermissionAsked = true
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1001)
            }
        }
    }

    fun selectTab(index: Int) {
        // filterMode is set first because refreshList reads it at the end of this method.
        filterMode = index
        // 状态0：全部
        tabAll.setBackgroundResource(if (index == FILTER_ALL) R.drawable.bg_corner_primary_blue else R.drawable.bg_corner_tab_normal)
        tabAll.setTextColor(if (index == FILTER_ALL) Color.WHITE else Color.parseColor("#64748B"))
        // 状态1：用药
        tabMeds.setBackgroundResource(if (index == 1) R.drawable.bg_corner_primary_blue else R.drawable.bg_corner_tab_normal)
        tabMeds.setTextColor(if (index == 1) Color.WHITE else Color.parseColor("#64748B"))
        // 状态2：监测
        tabMeasures.setBackgroundResource(if (index == 2) R.drawable.bg_corner_primary_blue else R.drawable.bg_corner_tab_normal)
        tabMeasures.setTextColor(if (index == 2) Color.WHITE else Color.parseColor("#64748B"))
        refreshList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_reminders)

        // 进入服药监测提醒页面，加载进入页广告
        AdLoader.getInstance().loadInterstitialAd(this, 2, "进入服药与测量提醒页面", AdListener())

        // Views must be bound before anything below uses them. The companion helpers also read
        // tvStatusCount and tvNextAlarmSummary later.
        recyclerView = findViewById(R.id.recyclerView)
        llEmpty = findViewById(R.id.llEmpty)
        tvStatusCount = findViewById(R.id.tvStatusCount)
        tvNextAlarmSummary = findViewById(R.id.tvNextAlarmSummary)
        llPermissionWarning = findViewById(R.id.llPermissionWarning)

        tabAll = findViewById(R.id.tabAll)
        tabMeds = findViewById(R.id.tabMeds)
        tabMeasures = findViewById(R.id.tabMeasures)
        btnAddReminder = findViewById(R.id.btnAddReminder)

        // 绑定按钮
        findViewById<ImageView>(R.id.ivBackReminders).setOnClickListener { finish() }
        // Both this icon and the add button open the dialog in add mode with default values: type
        // 1, 08:00 and empty fields.
        findViewById<ImageView>(R.id.ivCreateReminderMock).setOnClickListener { showEditDialog(this) }

        btnAddReminder.setOnClickListener { showEditDialog(this) }

        // 点击开启过权限跳转按钮
        llPermissionWarning.setOnClickListener {
            // Opens the system notification settings page for this app's package. The warning is
            // refreshed when the user returns and onResume runs.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
            startActivity(intent)
        }

        // 绑定 Tab 切换动作
        tabAll.setOnClickListener { selectTab(FILTER_ALL) }
        tabMeds.setOnClickListener { selectTab(1) }
        tabMeasures.setOnClickListener { selectTab(2) }

        // 绑定顶部快捷预设按钮列表联动悬浮框
        findViewById<View>(R.id.btnPresetNorma)?.setOnClickListener { showEditDialog(this, title = "络活喜", dosage = "1片") }
        // The preset buttons are found with a safe call, so a layout without them lets the rest of
        // setup go on. Each preset prefills the add dialog, and the first one uses the default
        // type 1.
        findViewById<View>(R.id.btnPresetDecam)?.setOnClickListener { showEditDialog(this, type = 2, title = "拜唐苹", dosage = "2片") }
        findViewById<View>(R.id.btnPresetMorning)?.setOnClickListener { showEditDialog(this, type = 3, title = "晨起空腹测血压", dosage = "测1次") }

        recyclerView.layoutManager = LinearLayoutManager(this)
        // The toggle and delete callbacks persist the change first and then reload through
        // reloadData. The edit callback opens the dialog in edit mode for the tapped reminder.
        adapter = MedReminderAdapter(
            onToggle = { rem, isChecked ->
                rem.isEnabled = isChecked
                lifecycleScope.launch {
                    // The new enabled state is written to the database before the alarm is set or
                    // cancelled to match it.
                    AppDatabase.getDatabase(this@MedReminderActivity).reminderDao().update(rem)
                    if (isChecked) ReminderAlarmHelper.setAlarm(this@MedReminderActivity, rem) else ReminderAlarmHelper.cancelAlarm(this@MedReminderActivity, rem.id)
                    reloadData(this@MedReminderActivity)
                }
            },
            onDelete = { rem ->
                val dialog = Dialog(this)
                dialog.setContentView(R.layout.dialog_delete_med_reminder)

                dialog.window?.setLayout(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                val btnCancelDelete = dialog.findViewById<Button>(R.id.btnCancelDelete)
                val btnConfirmDelete = dialog.findViewById<Button>(R.id.btnConfirmDelete)

                btnCancelDelete.setOnClickListener { dialog.dismiss() }
                btnConfirmDelete.setOnClickListener {
                    lifecycleScope.launch {
                        // The alarm is cancelled by id before the row is deleted, and the toast is
                        // shown only after the reload has been launched.
                        ReminderAlarmHelper.cancelAlarm(this@MedReminderActivity, rem.id)
                        AppDatabase.getDatabase(this@MedReminderActivity).reminderDao().delete(rem)
                        reloadData(this@MedReminderActivity)
                        Toast.makeText(this@MedReminderActivity, "删除项目成功", Toast.LENGTH_SHORT).show()
                    }
                    // The confirm dialog closes at once, and the delete runs afterwards in the
                    // coroutine.
                    dialog.dismiss()
                }

                dialog.show()
            },
            onItemEdit = { rem -> showEditDialog(this, entity = rem) }
        )
        recyclerView.adapter = adapter

        // This runs here as well as in onResume; the flag stops the second call from asking for
        // the permission again.
        checkNotificationPermission()
    }

    override fun onResume() {
        super.onResume()
        checkNotificationPermission()
        // The list is first loaded here rather than in onCreate, and it reloads each time the
        // screen returns to the foreground.
        reloadData(this)
    }
}
