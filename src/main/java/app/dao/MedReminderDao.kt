/*
 * Room interface for reminders: a time-ordered read and single-row insert, update and delete.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.britezo.xyxtjczj.bean.MedReminderEntity

/**
 * 用药与测量提醒数据访问对象；suspend 方法在 Room 的后台线程执行，可在主线程协程中直接调用
 */
@Dao
interface MedReminderDao {

    /** 按提醒时间升序查询全部提醒 */
    @Query("SELECT * FROM med_reminder_table ORDER BY hour ASC, minute ASC")
    suspend fun getAllReminders(): List<MedReminderEntity>

    /**
     * Default conflict handling aborts, so inserting an id already stored fails; returns the new
     * row id.
     */
    @Insert
    suspend fun insert(reminder: MedReminderEntity): Long

    @Update
    suspend fun update(reminder: MedReminderEntity)

    @Delete
    suspend fun delete(reminder: MedReminderEntity)
}
