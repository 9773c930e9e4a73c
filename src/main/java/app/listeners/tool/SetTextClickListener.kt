/*
 * Fills the given EditText with a fixed string on click, replacing its contents.
 */
package app.listeners.tool

import android.view.View
import android.widget.EditText

class SetTextClickListener(private val editText: EditText, private val text: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        editText.setText(text)
    }
}
