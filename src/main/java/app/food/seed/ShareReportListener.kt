package app.food.seed

import android.content.Context
import android.content.Intent
import android.view.View

/**
 * Shares the report text as plain text through the system chooser.
 */
class ShareReportListener(private val context: Context, private val reportText: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, reportText)
        context.startActivity(Intent.createChooser(intent, "分享就医参考报告"))
    }
}
