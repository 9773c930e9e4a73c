package com.britezo.xyxtjczj.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One blood sugar reading in table sugarRecord; value is in tenths of mmol/L, so 56 is 5.6 mmol/L.
 */
@Entity(tableName = "sugarRecord")
class SugarRecordInfo : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var time: Long = 0
    var value: Int = 0
}
