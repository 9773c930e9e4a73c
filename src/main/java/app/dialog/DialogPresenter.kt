package app.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView

/**
 * Shows one image in a dialog; a tap on the image closes it.
 */
class DialogPresenter(private val activity: Activity) {
    fun show(drawableId: Int) {
        val dialog = Dialog(activity)
        val image = ImageView(activity)
        image.setImageResource(drawableId)
        image.adjustViewBounds = true
        image.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(image)
        dialog.show()
    }
}
