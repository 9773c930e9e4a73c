/*
 * Serves as the callback for a reminder's on/off switch. It sets the entity's flag at once. Then,
 * in the activity's lifecycle scope, it writes the entity to the database on the IO dispatcher,
 * hands it to ReminderAlarmHelper.updateReminder, and refreshes the summary and the adapter.
 */
package app.listeners.tool

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import app.food.seed.RecordDatabaseHolder
import app.food.seed.ReminderAlarmHelper
import com.britezo.xyxtjczj.bean.MedReminderEntity
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReminderToggleLambda ( private val activity: MedReminderActivity ) : ( MedReminderEntity , Boolean ) -> Unit {
    override fun invoke ( entity: MedReminderEntity , isOn: Boolean ) {
        // The flag is set before the launch, so the row written below carries the new value.
        entity.isEnabled = isOn
        activity.lifecycleScope.launch {
            val context : Context = activity
            if ( RecordDatabaseHolder.database == null ) {
                RecordDatabaseHolder.database = Room.databaseBuilder ( context.applicationContext , RecordDataBase::class.java , "recordData" )
                    .fallbackToDestructiveMigration ( ).build ( )
            }
            val db = RecordDatabaseHolder.database!!
            withContext ( Dispatchers.IO ) {
                db.reminderDao ( ).update ( entity )
            }
            // Runs only after the database write has completed, back on the scope's dispatcher.
            ReminderAlarmHelper.updateReminder ( activity , entity )
            MedReminderActivity.updateSummary ( activity )
            activity.adapter.notifyDataSetChanged ( )
        }
    }
}
