package app.food.seed

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import java.io.File

/**
 * Closes the success dialog and opens the PDF in a viewer through the app's FileProvider.
 */
class OpenPdfListener(private val dialog: Dialog, private val context: Context, private val pdfFile: File) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(ReportPdfRenderer.getPdfUri(context, pdfFile), "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "打开 PDF 就诊报告"))
    }
}
