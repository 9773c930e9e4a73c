package com.britezo.xyxtjczj.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One blood pressure reading in table bloodRecord; time is epoch milliseconds. Travels to the edit
 * screen as the "data" extra, so it stays serializable.
 */
@Entity(tableName = "bloodRecord")
class BloodRecordInfo : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var time: Long = 0
    var sbp: Int = 0
    var dbp: Int = 0
}
