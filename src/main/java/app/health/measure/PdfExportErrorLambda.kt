/*
 * Reports a failed PDF export as a short toast made of a fixed prefix followed by the error
 * message.
 */
package app.health.measure

import android.widget.Toast
import com.britezo.xyxtjczj.ui.home.DataExportFragment

class PdfExportErrorLambda(val fragment: DataExportFragment) : (String) -> Unit {

    override fun invoke(errMsg: String) {
        Toast.makeText(fragment.requireContext(), "PDF \u5bfc\u51fa\u5931\u8d25: $errMsg", Toast.LENGTH_SHORT).show()
    }
}
