/*
 * Tests the trends and export tabs of MainActivity, each opened by index through tab(). Tab 3
 * holds ClinicalTrendsFragment, whose statistics, line chart, report dialog and share intent are
 * checked. Tab 4 holds DataExportFragment, whose counts, preview list and PDF export are checked.
 * HealthReportDialog.generateMedicalReportText is also called directly with hand-built lists to
 * cover empty input and rounding. Native graphics mode gives real bitmap and canvas drawing, which
 * the PDF page images use.
 */
package com.britezo.xyxtjczj

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.food.seed.HealthReportDialog
import com.britezo.xyxtjczj.bean.BloodRecordInfo
import com.britezo.xyxtjczj.bean.SugarRecordInfo
import com.britezo.xyxtjczj.ui.MainActivity
import com.britezo.xyxtjczj.ui.home.ClinicalTrendsFragment
import com.britezo.xyxtjczj.ui.home.DataExportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrendsExportTest : AppTest() {

    private fun tab(index: Int): MainActivity {
        val main = start(MainActivity::class.java)
        main.tabViews[index].performClick()
        idle()
        return main
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun trendsSummariseBloodAndSugarAndChartTheRecentReadings() {
        // 20 readings at times 1..20; the newest 15 are charted oldest first.
        (1..20).forEach { addBlood(110 + it, 70 + it, it.toLong()) }
        // Sugar values are tenths of mmol/L, so these readings are 3.0, 5.6, 8.0 and 12.0 at times
        // 0 to 3.
        listOf(30, 56, 80, 120).forEachIndexed { i, v -> addSugar(v, i.toLong()) }
        val main = tab(3)
        val trends: ClinicalTrendsFragment = main.clinicalTrendsFragment!!
        val view = trends.requireView()
        waitFor { trends.bloodRecords.size == 20 }
        assertEquals("近期血压统计汇总 (共 20 条记录)", view.text(R.id.tvPeriodTitle))
        // The systolic values are 111 to 130; their mean of 120.5 is shown as 120, and stat 3
        // shows the highest and lowest, 130 / 111.
        assertEquals("120 mmHg", view.text(R.id.tvStat1Value))
        assertEquals("130 / 111", view.text(R.id.tvStat3Value))
        // 19 of the 20 readings count as in range; only the newest, 130/90, does not.
        assertEquals("95%", view.text(R.id.tvTirPercent))
        val blood = trends.lineChart.data!!.dataSets
        assertEquals((6..20).map { 110f + it }, blood[0].entries.map { it.y })
        assertEquals((6..20).map { 70f + it }, blood[1].entries.map { it.y })

        view.findViewById<View>(R.id.tabSugar).performClick()
        assertFalse(trends.bloodTabSelected)
        // The sugar mean is 28.6 / 4 = 7.15, shown as 7.2. The time in range, 3.9 to 10.0, holds
        // 5.6 and 8.0, which is 2 of 4, or 50%.
        assertEquals("7.2 mmol/L", view.text(R.id.tvStat1Value))
        assertEquals("-- mmol/L", view.text(R.id.tvStat2Value))
        assertEquals("12.0 / 3.0", view.text(R.id.tvStat3Value))
        assertEquals("50%", view.text(R.id.tvTirPercent))
        assertEquals(listOf(3f, 5.6f, 8f, 12f), trends.lineChart.data!!.dataSets.single().entries.map { it.y })
        view.findViewById<View>(R.id.tabBlood).performClick()
        // Switching back to blood restores two data sets, systolic and diastolic.
        assertEquals(2, trends.lineChart.data!!.dataSets.size)
    }

    @Test
    fun reportDialogShowsTheReportAndSharesIt() {
        addBlood(150, 95, 1)
        val main = tab(3)
        waitFor { main.clinicalTrendsFragment!!.bloodRecords.isNotEmpty() }
        main.clinicalTrendsFragment!!.requireView().findViewById<View>(R.id.tvGenerateReport).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val body = dialog.findViewById<TextView>(R.id.tv_dialog_report_body).text.toString()
        assertTrue(body.contains("平均血压值：150 / 95 mmHg"))
        dialog.findViewById<View>(R.id.btn_dialog_report_share).performClick()
        // Sharing starts a chooser whose wrapped ACTION_SEND intent carries exactly the dialog's
        // report body.
        val chooser = shadowOf(app).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(body, share.getStringExtra(Intent.EXTRA_TEXT))
        dialog.findViewById<View>(R.id.btn_dialog_report_dismiss).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun reportTextCoversEmptyAndTruncatedRates() {
        val empty = HealthReportDialog.generateMedicalReportText(emptyList(), emptyList())
        assertTrue(empty.contains("暂无近期血压自测记录数据") && empty.contains("暂无近期血糖自测记录数据"))

        val blood = listOf(139 to 89, 140 to 80, 120 to 90, 110 to 70, 100 to 60, 130 to 85, 125 to 82, 118 to 75, 121 to 79)
            .map { (s, d) -> BloodRecordInfo().apply { sbp = s; dbp = d } }
        val sugar = listOf(39, 100, 38, 101, 60, 70, 80, 90, 50).map { v -> SugarRecordInfo().apply { value = v } }
        val text = HealthReportDialog.generateMedicalReportText(blood, sugar)
        // Below 140/90 means strictly below: 140/80 and 120/90 miss, leaving 7 of 9. 77.8% is
        // shown as 77%, so the rate is truncated.
        assertTrue(text.contains("达标统计(<140/90)：77% (7 / 9 次)"))
        assertTrue(text.contains("存在一定程度的血压波动或偏高情况"))
        // Sugar bounds are inclusive: 3.9 and 10.0 count while 3.8 and 10.1 don't, again 7 of 9,
        // shown as 77%.
        assertTrue(text.contains("目标范围时间比(TIR)：77% (3.9~10.0 mmol/L)"))
        assertTrue(text.contains("血糖波动区间：3.8 ~ 10.1 mmol/L"))
    }

    @Test
    fun exportTabCountsRecordsAndPreviewsAtMostTwelve() {
        val empty = tab(4).dataExportFragment!!
        // With no records, tvEmpty is shown and the export button only toasts.
        waitFor { empty.tvEmpty.visibility == View.VISIBLE }
        empty.btnExportAllCsv.performClick()
        assertEquals("暂无历史自测数据，请先添加记录", ShadowToast.getTextOfLatestToast())
        closeApp()

        repeat(9) { addBlood(120, 80, it.toLong()) }
        repeat(9) { addSugar(56, it.toLong()) }
        addOther(3, 70, 1)
        addOther(2, 98, 1)
        addOther(2, 97, 2)
        val export: DataExportFragment = tab(4).dataExportFragment!!
        // Waits only for the other-record count, 1 heart-rate plus 2 oxygen rows, then reads the
        // blood and sugar counts at once. The 21 records give a preview of 12.
        waitFor { export.tvOtherCount.text == "3" }
        assertEquals("9", export.tvBloodCount.text.toString())
        assertEquals("9", export.tvSugarCount.text.toString())
        assertEquals(12, export.previewAdapter.records.size)
        assertEquals(View.GONE, export.tvEmpty.visibility)
    }

    @Test
    fun pdfExportWritesTwoA4PagesAndOffersOpenAndShare() {
        addBlood(150, 95, System.currentTimeMillis())
        addSugar(62, System.currentTimeMillis())
        val export = tab(4).dataExportFragment!!
        waitFor { export.bloodRecords.isNotEmpty() }
        // btnExportAllCsv writes a .pdf file, found by its extension in the external files dir or,
        // failing that, filesDir.
        export.btnExportAllCsv.performClick()
        val dir = app.getExternalFilesDir(null) ?: app.filesDir
        val pdf = dir.listFiles()!!.single { it.name.endsWith(".pdf") }
        val text = String(pdf.readBytes(), Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF"))
        // \b stops /Type /Pages from matching, so exactly two page objects must exist for one
        // blood and one sugar record. A copy is written to target/report.pdf, relative to the
        // working directory.
        assertEquals(2, Regex("/Type\\s*/Page\\b").findAll(text).count())
        File("target/report.pdf").writeBytes(pdf.readBytes())

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_pdf_info).text.contains(pdf.name))
        // The open button starts a chooser wrapping ACTION_VIEW on a content URI from the
        // com.britezo.xyxtjczj.provider authority, and it dismisses the dialog.
        dialog.findViewById<View>(R.id.btn_safe_open).performClick()
        val view = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW to "content", view.action to view.data!!.scheme)
        assertEquals("com.britezo.xyxtjczj.provider", view.data!!.authority)
        assertFalse(dialog.isShowing)
    }
}
