/*
 * Builds and shows a delete confirmation dialog for one reminder. Cancel only dismisses it.
 * Confirm cancels the reminder's alarm and then, in the activity's lifecycle scope, deletes the
 * row on the IO dispatcher. It then drops the entity from the activity's list and refreshes the
 * list and summary before dismissing the dialog.
 */
package app.listeners.tool

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import app.food.seed.RecordDatabaseHolder
import app.food.seed.ReminderAlarmHelper
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.bean.MedReminderEntity
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowDeleteDialogLambda ( private val activity: MedReminderActivity ) : ( MedReminderEntity ) -> Unit {
    override fun invoke ( entity: MedReminderEntity ) {
        val dialog = Dialog ( activity )
        dialog.setContentView ( R.layout.dialog_delete )
        // The transparent window background removes the default dialog frame; the width spans the
        // screen and the height wraps the content.
        dialog.window?.setBackgroundDrawableResource ( android.R.color.transparent )
        dialog.window?.setLayout ( ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT )
        val tvMsg = dialog.findViewById<TextView> ( R.id.tv_dialog_msg )
        // Zero-pads hour and minute, so 9 and 5 become "09:05" in the message.
        val timeStr = String.format ( Locale.getDefault ( ) , "%02d:%02d" , entity.hour , entity.minute )
        tvMsg.text = "确定要删除「${entity.title} ($timeStr)」吗？\n删除后系统将不再定时提醒。"
        dialog.findViewById<Button> ( R.id.btn_dialog_cancel ).setOnClickListener {
            dialog.dismiss ( )
        }
        dialog.findViewById<Button> ( R.id.btn_dialog_confirm ).setOnClickListener {
            // The alarm is cancelled on the tap itself, before the database delete is launched.
            ReminderAlarmHelper.cancelReminder ( activity , entity )
            activity.lifecycleScope.launch {
                val context : Context = activity
                if ( RecordDatabaseHolder.database == null ) {
                    RecordDatabaseHolder.database = Room.databaseBuilder ( context.applicationContext , RecordDataBase::class.java , "recordData" )
                        .fallbackToDestructiveMigration ( ).build ( )
                }
                val db = RecordDatabaseHolder.database!!
                withContext ( Dispatchers.IO ) {
                    db.reminderDao ( ).delete ( entity )
                }
                activity.reminders.remove ( entity )
                activity.refreshList()
                MedReminderActivity.updateSummary ( activity )
                // Dismissal waits until the delete and list refresh have finished, so the dialog
                // stays open during the IO call.
                dialog.dismiss ( )
            }
        }
        dialog.show ( )
    }
}
