/*
 * Loads all reminders from the shared Room database, opening it on first use, and replaces the
 * activity's reminder list with them. It then refreshes the list and the summary.
 */
package app.listeners.tool

import android.content.Context
import androidx.room.Room
import app.food.seed.RecordDatabaseHolder
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadReminderData ( activity : MedReminderActivity ) {
    val context : Context = activity
    if ( RecordDatabaseHolder.database == null ) {
        RecordDatabaseHolder.database = Room.databaseBuilder ( context.applicationContext , RecordDataBase::class.java , "recordData" )
            .fallbackToDestructiveMigration ( ).build ( )
    }
    val db = RecordDatabaseHolder.database!!
    val allReminders = withContext ( Dispatchers.IO ) {
        db.reminderDao ( ).getAllReminders ( )
    }
    // Clearing before adding stops a reload from duplicating entries the activity already holds.
    activity.reminders.clear ( )
    activity.reminders.addAll ( allReminders )
    activity.refreshList()
    MedReminderActivity.updateSummary ( activity )
}
