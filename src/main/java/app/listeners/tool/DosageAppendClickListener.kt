/*
 * Click listener that adds a dosage string to an EditText's trimmed contents.
 */
package app.listeners.tool

import android.view.View
import android.widget.EditText

class DosageAppendClickListener(private val editText: EditText, private val dosage: String) : View.OnClickListener {
    override fun onClick(view: View?) {
        val text = editText.text.toString().trim()
        if (text.isEmpty()) {
            editText.setText(dosage)
        } else {
            // Non-empty text gets a separator, so "A" plus dosage "B" becomes "A · B".
            editText.setText("$text · $dosage")
        }
    }
}
