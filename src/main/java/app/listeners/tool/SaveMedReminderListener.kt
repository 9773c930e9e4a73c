/*
 * Validates and saves a medication or measurement reminder from dialog inputs on click. It fills
 * either the given entity or a new one from the name and dosage fields and from shared IntRef
 * holders for type, hour and minute. Those holders are read at click time, so the latest picker
 * values are used. Saving then runs in a coroutine tied to the activity's lifecycle.
 */
package app.listeners.tool

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.britezo.xyxtjczj.bean.MedReminderEntity
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SaveMedReminderListener(
    private val nameInput: EditText,
    private val dosageInput: EditText,
    private val activity: MedReminderActivity,
    private val entity: MedReminderEntity?,
    private val currentSelectedType: Ref.IntRef,
    private val selectedHour: Ref.IntRef,
    private val selectedMinute: Ref.IntRef,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val titleStr = nameInput.text.trim().toString()
        val dosageStr = dosageInput.text.trim().toString()
        
        // An empty or whitespace-only name shows a toast and returns, leaving the dialog open and
        // nothing saved.
        if (titleStr.isEmpty()) {
            Toast.makeText(activity, "请输入药品或测量事项名称", Toast.LENGTH_SHORT).show()
            return
        }
        
        // A null entity yields a fresh reminder; otherwise the passed object is changed in place.
        val entityToSave = entity ?: MedReminderEntity()
        entityToSave.title = titleStr
        entityToSave.type = currentSelectedType.element
        entityToSave.hour = selectedHour.element
        entityToSave.minute = selectedMinute.element
        entityToSave.dosage = if (dosageStr.isEmpty()) "按时服用/记录" else dosageStr
        // Saving always re-enables the reminder, even when editing one that was disabled.
        entityToSave.isEnabled = true
        
        // lifecycleScope cancels this coroutine if the activity is destroyed; the original,
        // possibly null entity is passed alongside the filled one.
        activity.lifecycleScope.launch {
            saveReminder(
                activity,
                entityToSave,
                dialog,
                selectedHour,
                selectedMinute,
                entity
            )
        }
    }
}
