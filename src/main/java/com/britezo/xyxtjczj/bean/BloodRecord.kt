/*
 * Stores one blood-pressure reading both as a Room row in table "record" and as a Parcelable. The
 * tag array is saved as one comma-joined string through the nested Converter. The parcel is
 * written and read in the same field order, with id last. isSelected and title are not stored by
 * Room.
 */
package com.britezo.xyxtjczj.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import java.text.SimpleDateFormat
import java.util.Locale

@Entity(tableName = "record")
@TypeConverters(BloodRecord.Converter::class)
class BloodRecord(
    @ColumnInfo(name = "time") var time: Long, @ColumnInfo(name = "sys") var sys: Float,
    @ColumnInfo(name = "dia") var dia: Float, @ColumnInfo(name = "pul") var pul: Float,
    @ColumnInfo(name = "tags") var tags: Array<String>
) : Parcelable {
    /**
     * Starts at 0 so Room assigns a key on insert. It is not a constructor parameter, so
     * createFromParcel sets it after building the object.
     */
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0

    override fun toString(): String {
        return "BloodRecord(id=$id, time=$time, sys=$sys, dia=$dia, pul=$pul, tags=${tags.contentToString()})"
    }

    /**
     * The write order must match the reads in createFromParcel: time, sys, dia, pul, tags, then
     * id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        parcel.writeFloat(sys)
        parcel.writeFloat(dia)
        parcel.writeFloat(pul)
        parcel.writeStringArray(tags)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BloodRecord> {
        override fun createFromParcel(parcel: Parcel): BloodRecord {
            val record = BloodRecord(
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.createStringArray() ?: arrayOf()
            )
            record.id = parcel.readLong()
            return record
        }

        override fun newArray(size: Int): Array<BloodRecord?> {
            return arrayOfNulls(size)
        }
    }

    @Ignore
    var isSelected = false

    class Converter {
        @TypeConverter
        fun convertFromString(str: String): Array<String> {
            // Maps an empty column to no tags, not to a one-element array holding "". For example,
            // "a,b" gives ["a","b"].
            return if (str == "") arrayOf()
            else str.split(',').toTypedArray()
        }

        @TypeConverter
        fun convertToString(array: Array<String>): String {
            // The early return for an empty array also keeps deleteCharAt below from running on an
            // empty builder.
            if (array.isEmpty()) return ""
            val stringBuilder = StringBuilder()
            for (s in array) {
                stringBuilder.append(s)
                stringBuilder.append(',')
            }
            // Drops the trailing comma that the loop adds, so ["a","b"] builds "a,b," and returns
            // "a,b".
            stringBuilder.deleteCharAt(stringBuilder.lastIndex)
            return stringBuilder.toString()
        }
    }

    @Ignore
    var title: String = ""

    /**
     * Returns pul unchanged.
     */
    val BPM: Float
        get() {
            return pul
        }

    fun tagsToString(): String {
        return Converter()
            .convertToString(tags)
    }

    val timeInfo: String
        get() {
            // Formats the epoch-millisecond time as month, day, hour and minute with no year. A
            // new formatter is created on each call.
            val sdfTime = SimpleDateFormat("MM月dd日  HH:mm", Locale.getDefault())
            return sdfTime.format(time)
        }
}
