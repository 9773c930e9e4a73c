/*
 * Click listener that dismisses the given dialog when the attached view is tapped.
 */
package app.listeners.tool

import android.app.Dialog
import android.view.View

class DialogDismissClickListener2(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
