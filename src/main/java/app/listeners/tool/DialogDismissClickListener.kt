/*
 * Dismisses the dialog passed in at construction whenever the attached view is clicked.
 */
package app.listeners.tool

import android.app.Dialog
import android.view.View

/** 对话框取消按钮监听 */
class DialogDismissClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
