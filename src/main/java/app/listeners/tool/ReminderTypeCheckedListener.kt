/*
 * Reacts to a change in the reminder type radio group by mapping the checked button to a type
 * number, storing it in a shared IntRef and refilling the suggestions container for that type. The
 * IntRef belongs to whoever built this listener, so that code later reads the latest type from it.
 */
package app.listeners.tool

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import kotlin.jvm.internal.Ref

class ReminderTypeCheckedListener(
    private val currentSelectedType: Ref.IntRef,
    private val container: LinearLayout?,
    private val activity: MedReminderActivity,
    private val titleInput: EditText?
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any id not listed here maps to 1; for example, rbTypeSugar gives 2 and rbTypeMug gives
        // 4.
        val type = when (checkedId) {
            R.id.rbTypePressure -> 3
            R.id.rbTypeMug -> 4
            R.id.rbTypeSugar -> 2
            else -> 1
        }
        currentSelectedType.element = type
        // container and titleInput must be non-null here, or the assertions throw when the check
        // changes.
        MedReminderActivity.fillSuggestions(container!!, activity, titleInput!!, type)
    }
}
