/*
 * Binds reminder entities into rows inflated from item_med_reminder. Each row shows a zero-padded
 * time, a period label from the hour, the title and the dosage. The type picks the icon,
 * backgrounds and tag, and isEnabled picks between a countdown hint at full opacity and a paused
 * hint with dimmed text. User actions do not change the entity here. The switch reports the new
 * state through onToggle, the delete icon calls onDelete, and a row tap calls the optional
 * onItemEdit. The caller has to replace reminders and notify the adapter for any change to show.
 */
package com.britezo.xyxtjczj.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.food.seed.ReminderAlarmHelper
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.bean.MedReminderEntity
import java.util.Locale

/** 服药/检测提醒列表适配器 */
class MedReminderAdapter(var reminders: List<MedReminderEntity> = emptyList(),
    private val onToggle: (MedReminderEntity, Boolean) -> Unit,
    private val onDelete: (MedReminderEntity) -> Unit,
    private val onItemEdit: ((MedReminderEntity) -> Unit)? = null) :
  RecyclerView.Adapter<MedReminderAdapter.ViewHolder>() {
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iconBackground: FrameLayout = itemView.findViewById(R.id.flIconBg)
    val categoryIcon: TextView = itemView.findViewById(R.id.tvCategoryIcon)
    val timeText: TextView = itemView.findViewById(R.id.tvTime)
    val timePeriod: TextView = itemView.findViewById(R.id.tvTimePeriod)
    val typeTag: TextView = itemView.findViewById(R.id.tvTypeTag)
    val titleText: TextView = itemView.findViewById(R.id.tvTitle)
    val dosageText: TextView = itemView.findViewById(R.id.tvDosage)
    val countdownHint: TextView = itemView.findViewById(R.id.tvCountdownHint)
    val reminderSwitch: androidx.appcompat.widget.SwitchCompat = itemView.findViewById(R.id.switchReminder)
    val deleteButton: android.widget.ImageView = itemView.findViewById(R.id.ivDelete)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_med_reminder, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // The time is padded to two digits, so hour 7 and minute 5 show as 07:05. The period label
    // treats hour 12 as 中午, while hours 0 to 4, or any value outside 0..23, fall to 夜间.
    val item = reminders[position]

    // 时间
    holder.timeText.text = String.format(Locale.getDefault(), "%02d:%02d", item.hour, item.minute)

    // 时段标签
    holder.timePeriod.text = when (item.hour) {
      in 5..8 -> "晨起"
      in 9..11 -> "上午"
      in 12..13 -> "中午"
      in 14..17 -> "下午"
      in 18..20 -> "傍晚"
      in 21..23 -> "睡前"
      else -> "夜间"
    }
    holder.titleText.text = item.title

    // 剂量
    holder.dosageText.text = "${item.dosage} · 每天重复"

    // 类型标签与图标
    when (item.type) {
      // Every branch sets the icon text, the icon background, the tag text, the tag background and
      // the tag color, so a recycled row never keeps the previous type's look. Types 1 and 2 share
      // the same icon and differ only in drawable and color. Any type outside 1..4 takes the
      // generic branch.
      1 -> { // 降压药
        holder.categoryIcon.text = "💊"
        holder.iconBackground.setBackgroundResource(R.drawable.bg_tag_bp)
        holder.typeTag.text = "降压药"
        holder.typeTag.setBackgroundResource(R.drawable.bg_tag_bp)
        holder.typeTag.setTextColor(Color.parseColor("#DC2626"))
      }
      2 -> { // 降糖药
        holder.categoryIcon.text = "💊"
        holder.iconBackground.setBackgroundResource(R.drawable.bg_tag_sugar)
        holder.typeTag.text = "降糖药"
        holder.typeTag.setBackgroundResource(R.drawable.bg_tag_sugar)
        holder.typeTag.setTextColor(Color.parseColor("#16A34A"))
      }
      3 -> { // 测血压
        holder.categoryIcon.text = "🩺"
        holder.iconBackground.setBackgroundResource(R.drawable.bg_tag_blue)
        holder.typeTag.text = "测血压"
        holder.typeTag.setBackgroundResource(R.drawable.bg_tag_blue)
        holder.typeTag.setTextColor(Color.parseColor("#2563EB"))
      }
      4 -> { // 测血糖
        holder.categoryIcon.text = "🩸"
        holder.iconBackground.setBackgroundResource(R.drawable.bg_tag_other)
        holder.typeTag.text = "测血糖"
        holder.typeTag.setBackgroundResource(R.drawable.bg_tag_other)
        holder.typeTag.setTextColor(Color.parseColor("#D97706"))
      }
      else -> {
        holder.categoryIcon.text = "⏰"
        holder.iconBackground.setBackgroundResource(R.drawable.bg_tag_blue)
        holder.typeTag.text = "健康提醒"
        holder.typeTag.setBackgroundResource(R.drawable.bg_tag_blue)
        holder.typeTag.setTextColor(Color.parseColor("#475569"))
      }
    }

    // 闹钟启停状态视觉设计切换 & 下次提醒倒计时计算
    if (item.isEnabled) {
      // The countdown is computed once per bind from the hour and minute only, so the text stays
      // fixed until the row is bound again, for example after the list is refreshed.
      val countdown = ReminderAlarmHelper.formatCountdown(item.hour, item.minute)
      holder.countdownHint.text = "⏰ 距离下次提醒：$countdown"
      holder.countdownHint.setTextColor(Color.parseColor("#1E60F2"))
      // Alpha is restored to full here because a recycled row may still be dimmed from a disabled
      // reminder bound earlier.
      holder.timeText.alpha = 1f
      holder.titleText.alpha = 1f
    } else {
      holder.countdownHint.text = "⏸️ 闹钟已暂停"
      holder.countdownHint.setTextColor(Color.parseColor("#94A3B8"))
      holder.timeText.alpha = 0.5f
      holder.titleText.alpha = 0.6f
    }

    // 先移除监听再设置开关状态，避免误触发回调
    holder.reminderSwitch.setOnCheckedChangeListener(null)
    // The adapter never writes item.isEnabled itself, so the dimming and hint text only follow a
    // toggle once the caller supplies updated data and rebinds.
    holder.reminderSwitch.isChecked = item.isEnabled
    // The lambdas capture the item of this bind, so after a row is recycled its callbacks report
    // the entity now shown rather than the earlier one.
    holder.reminderSwitch.setOnCheckedChangeListener { _, isChecked -> onToggle(item, isChecked) }
    holder.deleteButton.setOnClickListener { onDelete(item) }
    // When onItemEdit is null a row tap does nothing, while the switch and the delete icon keep
    // their own listeners.
    holder.itemView.setOnClickListener { onItemEdit?.invoke(item) }
  }

  override fun getItemCount(): Int = reminders.size
}
