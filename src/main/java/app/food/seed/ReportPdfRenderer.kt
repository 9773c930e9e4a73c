/*
 * Draws a two-page health report onto caller-supplied Canvas objects from blood pressure and blood
 * sugar record lists, and shares a finished PDF file. drawSummaryPage computes summary statistics
 * and plots up to 20 points per measure. drawDetailPage merges both lists into one time-sorted
 * table and places the guidance box directly below the last row. Both page methods end by calling
 * drawFooter with hard-coded page numbers out of 2. All positions are absolute point values laid
 * out for a 595-wide page. sharePdf resolves the file's content URI through getPdfUri before
 * building the send intent.
 */
package app.food.seed

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.widget.Toast

import androidx.core.content.FileProvider

import com.britezo.xyxtjczj.bean.BloodRecordInfo
import com.britezo.xyxtjczj.bean.SugarRecordInfo

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 负责所有 Canvas 级别的 PDF 页面渲染：
 *   - drawFooter      统一页脚
 *   - drawSummaryPage 第 1 页：摘要 + 折线图
 *   - drawDetailPage  第 2 页：明细流水 + 就诊指南
 *   - sharePdf / getPdfUri  分享能力
 */
object ReportPdfRenderer {

    // ─────────────────────────────────────────────────────────────
    //  第 1 页：个人健康监测分析报告 + 核心数据折线图
    // ─────────────────────────────────────────────────────────────

    fun drawSummaryPage(
        canvas: Canvas,
        bloodRecords: List<BloodRecordInfo>,
        sugarRecords: List<SugarRecordInfo>
    ) {
        // Every x coordinate below is an absolute value for this width, and the boxes inset 30
        // points from each side of it.
        val pageWidth = 595

        // The paint is a var so each chart section can start from a fresh Paint, which stops
        // leftover stroke width, style or typeface from an earlier section carrying over.
        var paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // ── 页眉背景条 ──
        paint.color = Color.parseColor("#1E60F2")
        paint.style = Paint.Style.FILL
        canvas.drawRect(0f, 0f, pageWidth.toFloat(), 58f, paint)

        paint.color = Color.WHITE
        paint.textSize = 15f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("《血压血糖监测专家》个人健康监测分析报告", 30f, 28f, paint)

        paint.textSize = 10f
        paint.typeface = Typeface.DEFAULT
        paint.color = Color.parseColor("#E0E7FF")
        // The timestamp is taken from the current clock in the default locale, and the sample
        // count adds both lists together.
        val dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
        canvas.drawText("就医问诊参考单 · 生成时间: $dateStr · 样本总数: ${bloodRecords.size + sugarRecords.size} 条", 30f, 46f, paint)

        // 医疗声明警示框
        paint.color = Color.parseColor("#FFFBEB")
        paint.style = Paint.Style.FILL
        val noticeRect = RectF(30f, 68f, pageWidth - 30f, 108f)
        canvas.drawRoundRect(noticeRect, 6f, 6f, paint)
        paint.color = Color.parseColor("#FDE68A")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1f
        canvas.drawRoundRect(noticeRect, 6f, 6f, paint)

        // Text drawn while the style is still STROKE would render as outlines, so the style goes
        // back to FILL after the border is drawn.
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#B45309")
        paint.textSize = 8.5f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("【重要声明】本报告基于用户个人日常自测记录汇总，仅供就医问诊时向医师提供数据参考，非临床诊断依据。", 38f, 84f, paint)
        paint.typeface = Typeface.DEFAULT
        canvas.drawText("本软件非医疗器械。用药调整及诊断结论请严格遵从执业医师医嘱，严禁擅自增减或停用药物。", 38f, 98f, paint)

        // ── 一、血压折线图 ──
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#0F172A")
        paint.textSize = 12f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("一、血压自测数据统计与波动趋势折线图", 30f, 120f, paint)

        val bpStatsRect = RectF(30f, 128f, pageWidth - 30f, 166f)
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#F8FAFC")
        canvas.drawRoundRect(bpStatsRect, 6f, 6f, paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#E2E8F0")
        canvas.drawRoundRect(bpStatsRect, 6f, 6f, paint)

        paint.style = Paint.Style.FILL
        paint.textSize = 9.5f
        paint.typeface = Typeface.DEFAULT

        // Statistics are computed only for a non-empty list, because maxOf and minOf throw on an
        // empty list and the rate would divide by a size of zero.
        if (bloodRecords.isNotEmpty()) {
            // toInt truncates the average, so an average of 128.9 is shown as 128.
            val avgSbp = bloodRecords.map { it.sbp }.average().toInt()
            val avgDbp = bloodRecords.map { it.dbp }.average().toInt()
            val maxSbp = bloodRecords.maxOf { it.sbp }
            val minSbp = bloodRecords.minOf { it.sbp }
            // A reading counts as on target only when both values are strictly below the limits,
            // so 140/85 does not count. Integer division truncates the rate: 17 of 20 gives 85,
            // and 7 of 9 gives 77.
            val successCount = bloodRecords.count { it.sbp < 140 && it.dbp < 90 }
            val successRate = (successCount * 100) / bloodRecords.size

            paint.color = Color.parseColor("#334155")
            canvas.drawText("• 记录样本: ${bloodRecords.size} 次", 42f, 144f, paint)
            canvas.drawText("• 平均血压: $avgSbp / $avgDbp mmHg", 140f, 144f, paint)
            canvas.drawText("• 波动区间: $minSbp ~ $maxSbp mmHg", 270f, 144f, paint)

            // The colour and the trend text switch at the same 80% threshold, so exactly 80% shows
            // as green.
            paint.color = if (successRate >= 80) Color.parseColor("#15803D") else Color.parseColor("#B45309")
            paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            canvas.drawText("• 达标率(<140/90): $successRate%", 400f, 144f, paint)

            paint.typeface = Typeface.DEFAULT
            paint.color = Color.parseColor("#64748B")
            paint.textSize = 8.5f
            val trendText = if (successRate >= 80)
                "整体血压控制良好，绝大部分处于理想或正常范围。" else "存在血压偏高或波动情况，就诊时请重点向专科医生反馈。"
            canvas.drawText("趋势评估: $trendText", 42f, 158f, paint)
        } else {
            // This message uses the 9.5 text size set above and sits at y 150, near the middle of
            // the 128–166 box.
            paint.color = Color.parseColor("#94A3B8")
            canvas.drawText("暂无近期血压有效自测记录数据", 42f, 150f, paint)
        }

        // 折线图图例
        paint.textSize = 8.5f
        paint.color = Color.parseColor("#EF4444")
        canvas.drawCircle(400f, 176f, 3.5f, paint)
        paint.color = Color.parseColor("#475569")
        canvas.drawText("收缩压 (高压)", 408f, 179f, paint)

        paint.color = Color.parseColor("#3B82F6")
        canvas.drawCircle(475f, 176f, 3.5f, paint)
        paint.color = Color.parseColor("#475569")
        canvas.drawText("舒张压 (低压)", 483f, 179f, paint)

        // 血压折线图网格与绘制
        val chartLeft = 50f
        val chartRight = 555f
        val chartTop = 182f
        val chartBottom = 340f
        val chartHeight = chartBottom - chartTop
        val minBpDraw = 50f
        val maxBpDraw = 190f
        val bpRange = maxBpDraw - minBpDraw

        // A smaller y is higher on the page. The 140 limit therefore lands at about 238.4 and
        // becomes the band's top, while 90 lands at about 294.9 and becomes its bottom.
        val normalTop = chartBottom - ((140f - minBpDraw) / bpRange) * chartHeight
        val normalBottom = chartBottom - ((90f - minBpDraw) / bpRange) * chartHeight
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#F0FDF4")
        canvas.drawRect(chartLeft, normalTop, chartRight, normalBottom, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 0.8f
        paint.color = Color.parseColor("#FECDD3")
        // Only the upper limit is dashed. The path effect must be cleared afterwards, because the
        // grid lines reuse this paint and would otherwise be dashed too.
        paint.pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
        canvas.drawLine(chartLeft, normalTop, chartRight, normalTop, paint)
        paint.pathEffect = null

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 0.5f
        paint.color = Color.parseColor("#E2E8F0")
        val gridValues = listOf(60, 90, 120, 140, 160, 180)
        // Labels are right-aligned at chartLeft − 4 so each number ends just left of the plot. The
        // +2.5 lowers the baseline so the text sits roughly centred on its grid line.
        val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 7.5f
            color = Color.parseColor("#94A3B8")
            textAlign = Paint.Align.RIGHT
        }
        for (value in gridValues) {
            val y = chartBottom - ((value - minBpDraw) / bpRange) * chartHeight
            canvas.drawLine(chartLeft, y, chartRight, y, paint)
            canvas.drawText(value.toString(), chartLeft - 4f, y + 2.5f, labelPaint)
        }

        if (bloodRecords.isNotEmpty()) {
            // Only the 20 most recent entries are plotted, left to right from the oldest of them; the
            // list comes newest first. The note at the bottom of the page states this count and must
            // stay in sync with it.
            val plotRecords = bloodRecords.take(20).reversed()
            val pointsCount = plotRecords.size
            // Points spread across 505 points of width: 20 points are about 26.6 apart, with the
            // last one at 555. With a single point the divisor 2 avoids dividing by zero, and only
            // i = 0 is drawn, at chartLeft.
            val xStep = (chartRight - chartLeft) / (if (pointsCount > 1) (pointsCount - 1).toFloat() else 2f)

            val sbpPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#EF4444")
                strokeWidth = 1.8f
                style = Paint.Style.STROKE
            }
            val dbpPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#3B82F6")
                strokeWidth = 1.8f
                style = Paint.Style.STROKE
            }
            val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }

            // Both previous points start as null, so the first iteration draws only dots. Both are
            // assigned together, so they are always null or non-null at the same time.
            var prevSbp: Pair<Float, Float>? = null
            var prevDbp: Pair<Float, Float>? = null

            for (i in 0 until pointsCount) {
                val rec = plotRecords[i]
                val x = chartLeft + i * xStep
                // Out-of-range readings are clamped so they pin to the chart edge: 210 is drawn at
                // 190 (y = 182) and 45 at 50 (y = 340). The statistics above still use the raw
                // values.
                val cSbp = rec.sbp.coerceIn(minBpDraw.toInt(), maxBpDraw.toInt()).toFloat()
                val cDbp = rec.dbp.coerceIn(minBpDraw.toInt(), maxBpDraw.toInt()).toFloat()
                val ySbp = chartBottom - ((cSbp - minBpDraw) / bpRange) * chartHeight
                val yDbp = chartBottom - ((cDbp - minBpDraw) / bpRange) * chartHeight

                if (prevSbp != null && prevDbp != null) {
                    canvas.drawLine(prevSbp.first, prevSbp.second, x, ySbp, sbpPaint)
                    canvas.drawLine(prevDbp.first, prevDbp.second, x, yDbp, dbpPaint)
                }

                // Each marker is a coloured circle of radius 2.8 with a white centre of radius
                // 1.2, giving a ring. One paint is reused by switching its colour between the two
                // circles.
                dotPaint.color = Color.parseColor("#EF4444")
                canvas.drawCircle(x, ySbp, 2.8f, dotPaint)
                dotPaint.color = Color.WHITE
                canvas.drawCircle(x, ySbp, 1.2f, dotPaint)

                dotPaint.color = Color.parseColor("#3B82F6")
                canvas.drawCircle(x, yDbp, 2.8f, dotPaint)
                dotPaint.color = Color.WHITE
                canvas.drawCircle(x, yDbp, 1.2f, dotPaint)

                prevSbp = Pair(x, ySbp)
                prevDbp = Pair(x, yDbp)
            }
        }

        // ── 二、血糖折线图 ──
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#0F172A")
        paint.textSize = 12f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("二、血糖自测数据统计与波动趋势折线图", 30f, 460f, paint)

        val sugarStatsRect = RectF(30f, 468f, pageWidth - 30f, 506f)
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#F8FAFC")
        canvas.drawRoundRect(sugarStatsRect, 6f, 6f, paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#E2E8F0")
        canvas.drawRoundRect(sugarStatsRect, 6f, 6f, paint)

        paint.style = Paint.Style.FILL
        paint.textSize = 9.5f
        paint.typeface = Typeface.DEFAULT

        if (sugarRecords.isNotEmpty()) {
            // Sugar values are integer tenths of mmol/L, so 56 becomes 5.6. The average is taken
            // over the converted doubles, while max and min are picked first and then converted.
            val avgSugar = sugarRecords.map { it.value / 10.0 }.average()
            val maxSugar = sugarRecords.maxOf { it.value } / 10.0
            val minSugar = sugarRecords.minOf { it.value } / 10.0
            // The inclusive range 39..100 equals 3.9–10.0 mmol/L, matching the legend and the
            // green band. The threshold here is 70%, so 14 of 20 readings (70%) shows green.
            val successCount = sugarRecords.count { it.value in 39..100 }
            val successRate = (successCount * 100) / sugarRecords.size

            paint.color = Color.parseColor("#334155")
            canvas.drawText("• 记录样本: ${sugarRecords.size} 次", 42f, 484f, paint)
            // Formatting uses the default locale, so the decimal separator follows the device
            // settings.
            canvas.drawText("• 平均血糖: %.1f mmol/L".format(Locale.getDefault(), avgSugar), 140f, 484f, paint)
            canvas.drawText("• 波动区间: %.1f ~ %.1f".format(Locale.getDefault(), minSugar, maxSugar), 270f, 484f, paint)

            paint.color = if (successRate >= 70) Color.parseColor("#15803D") else Color.parseColor("#B45309")
            paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            canvas.drawText("• 达标率(TIR): $successRate%", 400f, 484f, paint)

            paint.typeface = Typeface.DEFAULT
            paint.color = Color.parseColor("#64748B")
            paint.textSize = 8.5f
            val trendText = if (successRate >= 70)
                "血糖波动平稳，目标范围时间比(TIR)处于理想控制区间。" else "血糖存在较大波动或偏高，建议结合餐前餐后规律记录咨询医生。"
            canvas.drawText("趋势评估: $trendText", 42f, 498f, paint)
        } else {
            paint.color = Color.parseColor("#94A3B8")
            canvas.drawText("暂无近期血糖有效自测记录数据", 42f, 490f, paint)
        }

        // 折线图图例
        paint.textSize = 8.5f
        paint.color = Color.parseColor("#10B981")
        canvas.drawCircle(400f, 516f, 3.5f, paint)
        paint.color = Color.parseColor("#475569")
        canvas.drawText("血糖值 (mmol/L)", 408f, 519f, paint)
        paint.color = Color.parseColor("#15803D")
        // The leading ■ glyph, drawn in green, acts as the colour swatch for the target band.
        canvas.drawText("■ 目标范围 3.9 ~ 10.0", 475f, 519f, paint)

        // 血糖折线图网格与绘制
        val sChartLeft = 50f
        val sChartRight = 555f
        val sChartTop = 522f
        val sChartBottom = 680f
        val sChartHeight = sChartBottom - sChartTop
        val minSDraw = 2.0f
        val maxSDraw = 18.0f
        val sRange = maxSDraw - minSDraw

        val sNormalTop = sChartBottom - ((10.0f - minSDraw) / sRange) * sChartHeight
        val sNormalBottom = sChartBottom - ((3.9f - minSDraw) / sRange) * sChartHeight
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#F0FDF4")
        canvas.drawRect(sChartLeft, sNormalTop, sChartRight, sNormalBottom, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 0.5f
        paint.color = Color.parseColor("#E2E8F0")
        val sGridValues = listOf(3.9f, 6.1f, 7.8f, 10.0f, 13.0f, 16.0f)
        val sLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 7.5f
            color = Color.parseColor("#94A3B8")
            textAlign = Paint.Align.RIGHT
        }
        for (value in sGridValues) {
            val y = sChartBottom - ((value - minSDraw) / sRange) * sChartHeight
            canvas.drawLine(sChartLeft, y, sChartRight, y, paint)
            canvas.drawText("%.1f".format(Locale.getDefault(), value), sChartLeft - 4f, y + 2.5f, sLabelPaint)
        }

        if (sugarRecords.isNotEmpty()) {
            // The same newest-twenty selection and left-to-right ordering used by the blood
            // pressure chart apply here.
            val sPlotRecords = sugarRecords.take(20).reversed()
            val sPointsCount = sPlotRecords.size
            // A Float divided by an Int gives a Float step, so 20 points are about 26.6 apart. A
            // single point again uses 2 as the divisor.
            val sxStep = (sChartRight - sChartLeft) / (if (sPointsCount > 1) sPointsCount - 1 else 2)

            val sPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#10B981")
                strokeWidth = 1.8f
                style = Paint.Style.STROKE
            }
            val sDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }

            var prevPt: Pair<Float, Float>? = null
            for (i in 0 until sPointsCount) {
                val rec = sPlotRecords[i]
                val x = sChartLeft + i * sxStep
                // The value is converted to mmol/L before clamping, so 1.5 is pinned to the 2.0
                // baseline and 25.0 is pinned to the 18.0 top.
                val valMmol = rec.value / 10.0f
                val cVal = valMmol.coerceIn(minSDraw, maxSDraw)
                val y = sChartBottom - ((cVal - minSDraw) / sRange) * sChartHeight

                if (prevPt != null) {
                    canvas.drawLine(prevPt.first, prevPt.second, x, y, sPaint)
                }
                sDotPaint.color = Color.parseColor("#10B981")
                canvas.drawCircle(x, y, 2.8f, sDotPaint)
                sDotPaint.color = Color.WHITE
                canvas.drawCircle(x, y, 1.2f, sDotPaint)

                prevPt = Pair(x, y)
            }
        }

        // The paint is still STROKE from the sugar grid, so it is set back to FILL before the note
        // text.
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#64748B")
        paint.textSize = 8.5f
        canvas.drawText("注：折线图展示最近 20 笔时间序列测量点，更长周期的完整自测清单详见第 2 页明细表格。", 30f, 696f, paint)

        // The footer is always labelled page 1 of 2.
        drawFooter(canvas, 1, 2)
    }

    // ─────────────────────────────────────────────────────────────
    //  第 2 页：自测记录明细流水 + 就诊指南
    // ─────────────────────────────────────────────────────────────

    fun drawDetailPage(
        canvas: Canvas,
        bloodRecords: List<BloodRecordInfo>,
        sugarRecords: List<SugarRecordInfo>
    ) {
        val pageWidth = 595

        // This single paint is reused for the whole page, so each block below sets every property
        // it depends on.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        paint.color = Color.parseColor("#1E60F2")
        paint.style = Paint.Style.FILL
        canvas.drawRect(0f, 0f, pageWidth.toFloat(), 48f, paint)

        paint.color = Color.WHITE
        paint.textSize = 14f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("《血压血糖监测专家》自测数据明细清单 (就医参考单)", 30f, 26f, paint)
        paint.textSize = 9.5f
        paint.typeface = Typeface.DEFAULT
        paint.color = Color.parseColor("#E0E7FF")
        canvas.drawText("第 2 页 · 历史自测测量流水与就诊安全注意事项", 30f, 40f, paint)

        // 明细表格标题
        paint.color = Color.parseColor("#0F172A")
        paint.textSize = 11.5f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // The "16" in this title describes the take(16) limit applied to the merged list further
        // down.
        canvas.drawText("三、自测记录明细流水清单 (近16笔记录)", 30f, 64f, paint)

        val tableHeaderTop = 72f
        val tableHeaderHeight = 22f

        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#1E60F2")
        canvas.drawRect(30f, tableHeaderTop, pageWidth - 30f, tableHeaderTop + tableHeaderHeight, paint)

        paint.color = Color.WHITE
        paint.textSize = 9f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("序号", 38f, tableHeaderTop + 14.5f, paint)
        canvas.drawText("监测项目", 70f, tableHeaderTop + 14.5f, paint)
        canvas.drawText("测量时间", 150f, tableHeaderTop + 14.5f, paint)
        canvas.drawText("测量数值", 300f, tableHeaderTop + 14.5f, paint)
        canvas.drawText("状态参考分级", 430f, tableHeaderTop + 14.5f, paint)

        // 合并记录
        val combinedList = mutableListOf<CombinedRecord>()
        // The integer from RecordUtils.classifyBloodPressure selects both the label and the colour
        // through matching when branches. Any value other than 0, 1 or 2 falls to 高血压 in red.
        bloodRecords.forEach {
            val type = RecordUtils.classifyBloodPressure(it.sbp, it.dbp)
            val text = when (type) {
                0 -> "低血压"
                1 -> "正常理想"
                2 -> "血压偏高"
                else -> "高血压"
            }
            val color = when (type) {
                0 -> Color.parseColor("#2563EB")
                1 -> Color.parseColor("#16A34A")
                2 -> Color.parseColor("#D97706")
                else -> Color.parseColor("#DC2626")
            }
            // The typeName string doubles as the key for the row colour check, so it must match
            // the literal compared there.
            combinedList.add(CombinedRecord("血压监测", it.time, "${it.sbp} / ${it.dbp} mmHg", text, color))
        }
        sugarRecords.forEach {
            // Thresholds are in tenths: below 39 is low, 39–60 normal, 61–70 elevated, and above
            // 70 high. For example, 55 gives 正常, 65 gives 偏高 and 85 gives 高血糖. The colour's else
            // branch makes both low and high values red.
            val text = when {
                it.value < 39 -> "低血糖"
                it.value <= 60 -> "正常"
                it.value <= 70 -> "偏高"
                else -> "高血糖"
            }
            val color = when {
                it.value in 39..60 -> Color.parseColor("#16A34A")
                it.value in 61..70 -> Color.parseColor("#D97706")
                else -> Color.parseColor("#DC2626")
            }
            combinedList.add(CombinedRecord("血糖监测", it.time, "%.1f mmol/L".format(Locale.getDefault(), it.value / 10.0), text, color))
        }

        // Sorting by time descending interleaves both kinds of record. sortByDescending is stable,
        // so at equal times the blood entries, which were added first, stay ahead.
        combinedList.sortByDescending { it.time }
        // At most 16 rows of 22 points each, so the table ends no lower than 94 + 352 = 446.
        val recordsToRender = combinedList.take(16)

        val dateFormatDetail = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val rowHeight = 22f
        // Rows start right under the header bar at y 94.
        val startY = tableHeaderTop + tableHeaderHeight
        val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 0.5f
            color = Color.parseColor("#E2E8F0")
        }

        for ((index, record) in recordsToRender.withIndex()) {
            val rowTop = startY + index * rowHeight
            val rowBottom = rowTop + rowHeight

            paint.style = Paint.Style.FILL
            // Backgrounds alternate by row index. The same rectangle is then stroked with
            // linePaint to draw the cell border.
            paint.color = if (index % 2 == 0) Color.WHITE else Color.parseColor("#F8FAFC")
            canvas.drawRect(30f, rowTop, (pageWidth - 30).toFloat(), rowBottom, paint)
            canvas.drawRect(30f, rowTop, (pageWidth - 30).toFloat(), rowBottom, linePaint)

            // Size and typeface are reset on every row because the value and status columns of the
            // previous row leave the paint bold.
            paint.textSize = 8.5f
            paint.typeface = Typeface.DEFAULT
            paint.color = Color.parseColor("#475569")
            canvas.drawText("${index + 1}", 38f, rowTop + 14.5f, paint)

            // The colour is chosen by comparing against the label string assigned when the rows
            // were merged.
            paint.color = if (record.typeName == "血压监测") Color.parseColor("#2563EB") else Color.parseColor("#059669")
            canvas.drawText(record.typeName, 70f, rowTop + 14.5f, paint)

            paint.color = Color.parseColor("#64748B")
            // time is treated as epoch milliseconds and formatted in the default locale.
            canvas.drawText(dateFormatDetail.format(Date(record.time)), 150f, rowTop + 14.5f, paint)

            paint.color = Color.parseColor("#0F172A")
            paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            canvas.drawText(record.valueStr, 300f, rowTop + 14.5f, paint)

            paint.color = record.statusColor
            canvas.drawText(record.status, 430f, rowTop + 14.5f, paint)
        }

        // 就诊指南
        val guideStartY = startY + recordsToRender.size * rowHeight + 16f
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#0F172A")
        paint.textSize = 11.5f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("四、就诊出示指南与用药安全提示", 30f, guideStartY, paint)

        val noticeTop = guideStartY + 8f
        // The box height is fixed at 110, and the five text lines at offsets 20 to 84 from its top
        // fit inside it.
        val noticeHeight = 110f
        val guideBorderRect = RectF(30f, noticeTop, pageWidth - 30f, noticeTop + noticeHeight)
        paint.color = Color.parseColor("#F0F9FF")
        canvas.drawRoundRect(guideBorderRect, 6f, 6f, paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#BAE6FD")
        canvas.drawRoundRect(guideBorderRect, 6f, 6f, paint)

        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#0369A1")
        paint.textSize = 8.5f
        paint.typeface = Typeface.DEFAULT

        val textY = noticeTop + 20f
        canvas.drawText("1. 【就诊出示建议】：建议在专科门诊就医时向主治医生出示本报告，辅助医生了解日常波动与达标规律；", 38f, textY, paint)
        canvas.drawText("2. 【严格遵从医嘱】：降压药、降糖药的任何剂量增减、换药或停药，必须严格遵从正规医院专科医师指导；", 38f, textY + 16f, paint)
        canvas.drawText("3. 【生活方式干预】：保持低盐低脂低糖饮食，每日食盐<5g，规律作息，避免熬夜、情绪激动及剧烈运动；", 38f, textY + 32f, paint)
        canvas.drawText("4. 【危急体征预警】：若出现收缩压≥180mmHg 或舒张压≥110mmHg，血糖低于3.9mmol/L（心慌冷汗）或严重偏高，", 38f, textY + 48f, paint)
        // Item 4 continues on the next line, which is drawn in bold red. The typeface is reset to
        // regular before the disclaimer.
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        paint.color = Color.parseColor("#B91C1C")
        canvas.drawText("   或伴有剧烈头晕头痛、胸痛胸闷、视物模糊、言语不清等症状，请立即前往正规医院急诊就医！", 38f, textY + 64f, paint)

        // The disclaimer starts 14 points below the box: with 16 rows that is 462 + 8 + 110 + 14 =
        // 594.
        val finalDisclaimerY = guideStartY + 8f + noticeHeight + 14f
        paint.color = Color.parseColor("#94A3B8")
        paint.textSize = 8.0f
        paint.typeface = Typeface.DEFAULT
        canvas.drawText("【法律与免责声明】本软件属于健康管理记录辅助工具，非医疗器械。报告由算法根据用户自主录入数据统计生成，", 30f, finalDisclaimerY, paint)
        canvas.drawText("仅供个人健康参考及就医问诊时向医师提供日常数据参考，不构成临床诊断依据，软件不承担任何医疗决策责任。", 30f, finalDisclaimerY + 12f, paint)

        // The footer is always labelled page 2 of 2.
        drawFooter(canvas, 2, 2)
    }

    // ─────────────────────────────────────────────────────────────
    //  页脚（多页共用）
    // ─────────────────────────────────────────────────────────────

    /**
     * 统一绘制页脚。
     * @param canvas     目标画布
     * @param pageNum    当前页码（从 1 开始）
     * @param totalPages 总页数
     */
    fun drawFooter(canvas: Canvas, pageNum: Int, totalPages: Int) {
        // The footer uses the same hard-coded width as the pages, with the rule at y 814 and the
        // text baseline at y 828 regardless of how much content sits above.
        val pageWidth = 595
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = 8f
        paint.color = Color.parseColor("#94A3B8")
        // CENTER alignment at x = pageWidth / 2, which is 297.5, centres the footer text on the
        // page.
        paint.textAlign = Paint.Align.CENTER

        // This paint has no anti-alias flag, and drawLine applies its stroke width even though its
        // style is left at the default.
        val linePaint = Paint()
        linePaint.color = Color.parseColor("#E2E8F0")
        linePaint.strokeWidth = 0.5f
        canvas.drawLine(30f, 814f, (pageWidth - 30).toFloat(), 814f, linePaint)

        canvas.drawText(
            "《血压血糖监测专家》数据报告 · 仅供就医问诊参考 · 第 $pageNum 页 / 共 $totalPages 页",
            pageWidth / 2f, 828f, paint
        )
    }

    // ─────────────────────────────────────────────────────────────
    //  分享/发送逻辑
    // ─────────────────────────────────────────────────────────────

    fun getPdfUri(context: Context, pdfFile: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.provider", pdfFile)

    fun sharePdf(context: Context, pdfFile: File) {
        try {
            // The authority is the package name plus ".provider". getUriForFile needs a
            // FileProvider registered under that authority whose paths cover the file, and
            // otherwise throws IllegalArgumentException, which is caught below.
            val uri = getPdfUri(context, pdfFile)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, "《血压血糖监测专家》健康数据就诊分析报告")
                // The read grant lets whichever app receives the intent open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // Wrapping the intent in a chooser lets the user pick the target app each time.
            context.startActivity(Intent.createChooser(shareIntent, "分享/发送 PDF 就诊报告"))
        } catch (e: Exception) {
            // Any failure while resolving the URI or launching the chooser is reported as a short
            // toast with the exception message, and nothing is rethrown.
            Toast.makeText(context, "分享失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
