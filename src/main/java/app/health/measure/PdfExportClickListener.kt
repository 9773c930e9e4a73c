package app.health.measure

import android.graphics.pdf.PdfDocument
import android.view.View
import android.widget.Toast
import app.food.seed.ReportPdfRenderer
import com.britezo.xyxtjczj.ui.home.DataExportFragment
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 生成两页 PDF 就诊报告的导出按钮点击监听器
 */
class PdfExportClickListener(private val fragment: DataExportFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Export needs records of at least one kind; when both lists are empty, no document or
        // file is made.
        if (fragment.bloodRecords.isEmpty() && fragment.sugarRecords.isEmpty()) {
            Toast.makeText(fragment.requireContext(), "暂无历史自测数据，请先添加记录", Toast.LENGTH_SHORT).show()
            return
        }
        Toast.makeText(fragment.requireContext(), "正在生成包含折线图的高保真 PDF 报告...", Toast.LENGTH_SHORT).show()

        val context = fragment.requireContext()
        val bloodList = fragment.bloodRecords
        val sugarList = fragment.sugarRecords
        // On success the written file is offered in the open / share dialog. On failure the
        // exception message is shown, or a fixed text when the message is null.
        val onSuccess: (File) -> Unit = PdfExportReadyLambda(fragment)
        val onError: (String) -> Unit = PdfExportErrorLambda(fragment)
        try {
            val document = PdfDocument()
            // A4 尺寸 (595 x 842 pt)
            val page1 = document.startPage(PdfDocument.PageInfo.Builder(595, 842, 1).create())
            ReportPdfRenderer.drawSummaryPage(page1.canvas, bloodList, sugarList)
            document.finishPage(page1)
            val page2 = document.startPage(PdfDocument.PageInfo.Builder(595, 842, 2).create())
            ReportPdfRenderer.drawDetailPage(page2.canvas, bloodList, sugarList)
            document.finishPage(page2)
            // The timestamp is to the second. Two exports within the same second get the same
            // name, and the later one overwrites the file.
            val fileName = "健康自测就诊报告_" +
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".pdf"
            // Falls back to internal app storage when external app storage is unavailable and
            // returns null.
            val dir = context.getExternalFilesDir(null) ?: context.filesDir
            val file = File(dir, fileName)
            // Writing must happen before document.close(), which frees the pages. use closes the
            // stream also when writing fails.
            FileOutputStream(file).use { document.writeTo(it) }
            document.close()
            // Sharing starts only after the stream is closed, so the file is complete.
            onSuccess(file)
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e.message ?: "生成 PDF 报告失败")
        }
    }
}
