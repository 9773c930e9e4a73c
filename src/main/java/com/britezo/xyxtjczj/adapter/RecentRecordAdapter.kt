/*
 * Shows recent records as rows inflated from item_recent_record_v2. Each row has a value, a
 * formatted time joined with the tag, and a tag styled from the record's own color and background.
 * It also has an emoji icon whose background color is chosen by type. The records list is a public
 * var that needs a notify call after it is replaced. A row tap passes the record to the optional
 * onItemClick.
 */
package com.britezo.xyxtjczj.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.holder.RecentRecordItem
import com.britezo.xyxtjczj.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 最近记录列表适配器 */
class RecentRecordAdapter(var records: List<RecentRecordItem> = emptyList(),
    private val onItemClick: ((RecentRecordItem) -> Unit)? = null) :
  RecyclerView.Adapter<RecentRecordAdapter.ViewHolder>() {
  /**
   * One formatter per adapter is reused across binds. It renders month-day and 24-hour time in the
   * default locale and time zone, with no year.
   */
  private val dateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val typeIcon: TextView = itemView.findViewById(R.id.tvTypeIcon)
    val recordValue: TextView = itemView.findViewById(R.id.tvRecordValue)
    val recordTime: TextView = itemView.findViewById(R.id.tvRecordTime)
    val recordTag: TextView = itemView.findViewById(R.id.tvRecordTag)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recent_record_v2, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val record = records[position]

    holder.recordValue.text = record.value
    // Date takes milliseconds since the epoch, so timestamp must be in milliseconds. The tag
    // appears both in this line and in recordTag.
    holder.recordTime.text = "${dateFormat.format(Date(record.timestamp))} · ${record.tag}"
    holder.recordTag.text = record.tag
    // tagColor is applied as a color int and tagBackground as a drawable resource id, both
    // supplied by each record.
    holder.recordTag.setTextColor(record.tagColor)
    holder.recordTag.setBackgroundResource(record.tagBackground)

    // 图标及其背景色跟随 type 动态染色
    when (record.type) {
      // Any type other than 1, 2 or 3 gets the last icon. Every branch sets both the text and the
      // background because rows are recycled.
      1 -> { // 红底血滴
        holder.typeIcon.text = "🩸"
        holder.typeIcon.setBackgroundColor(Color.parseColor("#FFECEC"))
      }
      2 -> { // 绿底蜂蜜罐
        holder.typeIcon.text = "🍯"
        holder.typeIcon.setBackgroundColor(Color.parseColor("#E6F8F3"))
      }
      3 -> { // 淡粉底爱心
        holder.typeIcon.text = "❤️"
        holder.typeIcon.setBackgroundColor(Color.parseColor("#FFF0F0"))
      }
      else -> { // 蓝底气流
        holder.typeIcon.text = "💨"
        holder.typeIcon.setBackgroundColor(Color.parseColor("#EBF2FF"))
      }
    }

    // 点击回调
    holder.itemView.setOnClickListener { onItemClick?.invoke(record) }
  }

  override fun getItemCount(): Int = records.size
}
