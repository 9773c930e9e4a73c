package com.britezo.xyxtjczj.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 存储用药提醒
 */
@Entity(tableName = "med_reminder_table")
data class MedReminderEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var title: String = "",                 // 标题
    var type: Int = 1,                      // 提醒类型
    var hour: Int = 8,
    var minute: Int = 0,
    var repeatDays: String = "1,2,3,4,5,6,7",// 存具体的周几，逗号分隔
    var dosage: String = "1片/餐前",          // 剂量或备注
    var isEnabled: Boolean = true,           // 开关状态
    var lastTakenTime: Long = 0L            // 上一次完成的时间戳
) : Serializable
