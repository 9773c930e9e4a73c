/*
 * Room entity for table food_gi_table that holds one food's GI, GL, level, calories, carbs, advice
 * and favorite flag. Every field has a default, so it can be built with no arguments. An id of 0
 * lets Room assign the key, and the class is Serializable so it can be passed whole.
 */
package com.britezo.xyxtjczj.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "food_gi_table")
data class FoodGiInfo(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var name: String = "",                // 食物名称
    var category: String = "主食谷物",      // 分类
    var gi: Double = 50.0,               // 升糖指数
    var gl: Double = 10.0,               // 升糖负荷
    var giLevel: Int = 1,                // 升糖等级
    var calories: Double = 100.0,        // 热量
    var carbs: Double = 20.0,            // 碳水
    var advice: String = "适量食用，搭配蔬菜与高纤维食物", // 建议
    var isFavorite: Boolean = false       // 是否收藏
) : Serializable
