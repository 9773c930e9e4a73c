/*
 * Closes the given dialog when the attached view is clicked.
 */
package app.listeners.tool

import android.app.Dialog
import android.view.View

class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
