package com.britezo.xyxtjczj.db

import android.content.Context
import androidx.room.Room
import app.food.seed.RecordDatabaseHolder
import com.britezo.xyxtjczj.dao.RecordDataBase

/**
 * The reminder screen's way to the shared record database: the same "recordData" file and the same
 * RecordDataBase instance that the other screens use.
 */
object AppDatabase {
    fun getDatabase(context: Context): RecordDataBase {
        if (RecordDatabaseHolder.database == null) {
            RecordDatabaseHolder.database = Room.databaseBuilder(
                context.applicationContext,
                RecordDataBase::class.java,
                "recordData"
            ).fallbackToDestructiveMigration().build()
        }
        return RecordDatabaseHolder.database!!
    }
}
