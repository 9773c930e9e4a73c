/*
 * Binds a list of FoodGiInfo entries into rows inflated from item_food_gi. Each row shows the
 * name, category, GL value, calories as a whole number and advice text. A tag's background, label
 * and text color are chosen from giLevel. The foods list is a public var, so assigning a new list
 * does not redraw anything until the caller also calls a notify method. A tap on a row passes the
 * bound entity to onItemClick, and does nothing when no callback was given.
 */
package com.britezo.xyxtjczj.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.bean.FoodGiInfo

/** 食物 GI 列表适配器 */
class FoodGiAdapter(var foods: List<FoodGiInfo> = emptyList(),
    private val onItemClick: ((FoodGiInfo) -> Unit)? = null) :
  RecyclerView.Adapter<FoodGiAdapter.ViewHolder>() {
  /**
   * Each child view is looked up once when the row is created, so binding only assigns values
   * instead of searching the view tree again.
   */
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val foodName: TextView = itemView.findViewById(R.id.tvFoodName)
    val giTagLayout: LinearLayout = itemView.findViewById(R.id.llGiTag)
    val giText: TextView = itemView.findViewById(R.id.tvGiTag)
    val category: TextView = itemView.findViewById(R.id.tvCategory)
    val glValue: TextView = itemView.findViewById(R.id.tvGlValue)
    val calories: TextView = itemView.findViewById(R.id.tvCalories)
    val advice: TextView = itemView.findViewById(R.id.tvAdvice)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_food_gi, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val food = foods[position]
    holder.foodName.text = food.name
    holder.category.text = food.category

    // GL值 (血糖负荷)
    holder.glValue.text = "GL: ${food.gl}"

    // 热量
    holder.calories.text = "${food.calories.toInt()} kcal"

    // 建议
    holder.advice.text = "控糖建议：${food.advice}"

    // 按 GI 等级设置标签样式
    when (food.giLevel) {
      // Every branch sets the background, label and text color together because a recycled row
      // keeps whatever the last bind applied. A giLevel other than 1 or 2, such as 0 or 3, gets
      // the high styling.
      1 -> { // 低GI
        holder.giTagLayout.setBackgroundResource(R.drawable.bg_tag_low)
        // If gi holds a fraction, toInt truncates it toward zero, so 69.8 shows as 69, and
        // calories above are truncated the same way.
        holder.giText.text = "低 GI: ${food.gi.toInt()}"
        holder.giText.setTextColor(Color.parseColor("#15803D"))
      }
      2 -> { // 中GI
        holder.giTagLayout.setBackgroundResource(R.drawable.bg_tag_mid)
        holder.giText.text = "中 GI: ${food.gi.toInt()}"
        holder.giText.setTextColor(Color.parseColor("#B45309"))
      }
      else -> { // 高GI
        holder.giTagLayout.setBackgroundResource(R.drawable.bg_tag_high)
        holder.giText.text = "高 GI: ${food.gi.toInt()}"
        holder.giText.setTextColor(Color.parseColor("#B91C1C"))
      }
    }

    // 点击事件
    holder.itemView.setOnClickListener { onItemClick?.invoke(food) }
  }

  override fun getItemCount(): Int = foods.size
}
