package com.britezo.xyxtjczj.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One heart rate (type 3, bpm) or SpO2 (type 2, %) reading in table otherRecord.
 */
@Entity(tableName = "otherRecord")
class OtherRecordInfo : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var time: Long = 0
    var value: Int = 0
    var type: Int = 0
}
