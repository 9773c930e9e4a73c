package app.food.seed

import android.app.Dialog
import android.content.Context
import android.view.View
import java.io.File

/**
 * Closes the success dialog and shares the PDF.
 */
class SharePdfListener(private val dialog: Dialog, private val context: Context, private val pdfFile: File) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        ReportPdfRenderer.sharePdf(context, pdfFile)
    }
}
