/*
 * Shows a success dialog for a finished PDF export, giving the file name and size, with buttons to
 * open or share that file.
 */
package app.health.measure

import android.app.Dialog
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.food.seed.OpenPdfListener
import app.food.seed.SharePdfListener
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.ui.home.DataExportFragment
import java.io.File

class PdfExportReadyLambda(val fragment: DataExportFragment) : (File) -> Unit {

    override fun invoke(pdfFile: File) {
        val ctx = fragment.requireContext()
        val d = Dialog(ctx)
        d.setContentView(R.layout.activity_pdf_success_safe)
        // Full width, height fitted to content.
        d.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background leaves only what the layout itself draws visible around
        // the content.
        d.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val tvInfo = d.findViewById<TextView>(R.id.tv_pdf_info)
        val btnOpen = d.findViewById<Button>(R.id.btn_safe_open)
        val btnShare = d.findViewById<Button>(R.id.btn_safe_share)
        // Size in KB, shown as at least 1
        val kb = pdfFile.length() / 1024L
        val sizeStr = if (kb > 0) kb.toString() else "1"
        tvInfo.setText(
            StringBuilder("\u6587\u4ef6\u540d\u79f0\uff1a").append(pdfFile.name).append(" (")
                .append(sizeStr).append(" KB)\n\u5305\u542b\u8840\u538b/\u8840\u7cd6\u8d8b\u52bf\u6298\u7ebf\u56fe\u3001\u7edf\u8ba1\u5206\u6790\u53ca\u660e\u7ec6\u6e05\u5355")
                .toString()
        )
        btnOpen.setOnClickListener(OpenPdfListener(d, ctx, pdfFile))
        btnShare.setOnClickListener(SharePdfListener(d, ctx, pdfFile))
        // Shown last, after the text and both listeners are set, so the user never sees an
        // unfilled dialog.
        d.show()
    }
}
