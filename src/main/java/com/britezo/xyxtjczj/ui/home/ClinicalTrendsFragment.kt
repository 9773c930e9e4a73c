/*
 * Shows a summary of either blood pressure or blood sugar records: four stat cards, a line chart,
 * a descriptive panel and an in-target percentage with a progress bar. onViewCreated binds the
 * views, styles the chart, renders an empty summary and attaches click listeners that are each
 * given this fragment; it and onResume then launch loadData in lifecycleScope, which passes the
 * fragment to ClinicalTrendsLoadCoroutine. The fields bloodTabSelected, bloodRecords and
 * sugarRecords are the state that updateSummary and updateTabStyles read, so they must be set
 * before either method is called. Both update methods touch lateinit views and need onViewCreated
 * to have run first.
 */
package com.britezo.xyxtjczj.ui.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.health.measure.ClinicalShareClickListener
import app.health.measure.ClinicalToggleOffListener
import app.health.measure.ClinicalToggleOnListener
import app.health.measure.ClinicalTrendsLoadCoroutine
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.bean.BloodRecordInfo
import com.britezo.xyxtjczj.bean.SugarRecordInfo
import kotlinx.coroutines.launch
import java.util.Locale

class ClinicalTrendsFragment : Fragment() {

    /**
     * The two tab labels; updateTabStyles restyles them from bloodTabSelected, highlighting one
     * and dimming the other.
     */
    lateinit var tabBlood: TextView
    lateinit var tabSugar: TextView
    
    /**
     * Header rewritten by updateSummary with the record count of the active tab.
     */
    lateinit var tvPeriodTitle: TextView
    
    // Stat labels
    lateinit var tvStat1Title: TextView
    /**
     * The four title and value pairs are shared by both tabs; updateSummary rewrites every title
     * each time, so no title from the other tab stays behind.
     */
    lateinit var tvStat1Value: TextView
    lateinit var tvStat2Title: TextView
    lateinit var tvStat2Value: TextView
    lateinit var tvStat3Title: TextView
    lateinit var tvStat3Value: TextView
    lateinit var tvStat4Title: TextView
    lateinit var tvStat4Value: TextView
    
    // Chart
    lateinit var tvChartTitle: TextView
    /**
     * Holds two data sets on the blood tab and one on the sugar tab; it is cleared whenever the
     * active list is empty.
     */
    lateinit var lineChart: LineChart
    
    // Specialty Feature
    lateinit var tvFeatureTitle: TextView
    lateinit var tvFeatureDesc: TextView
    
    // TIR
    lateinit var tvTirTitle: TextView
    lateinit var tvTirPercent: TextView
    /**
     * Gets the same integer percent that tvTirPercent shows, and its tint switches at the 70
     * percent threshold.
     */
    lateinit var pbTir: ProgressBar
    lateinit var tvTirAdvice: TextView
    
    lateinit var tvGenerateReport: TextView
    
    /**
     * Chooses which branch updateSummary takes and which tab updateTabStyles highlights; true
     * means the blood pressure view.
     */
    var bloodTabSelected = true
    /**
     * Both lists start empty, so the first updateSummary call shows placeholders until data
     * arrives.
     */
    var bloodRecords = emptyList<BloodRecordInfo>()
    var sugarRecords = emptyList<SugarRecordInfo>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_clinical_trends, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Launches a reload on each resume, in addition to the launch in onViewCreated; the
        // coroutine is bound to the fragment's lifecycle scope.
        lifecycleScope.launch {
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabBlood = view.findViewById(R.id.tabBlood)
        tabSugar = view.findViewById(R.id.tabSugar)
        tvPeriodTitle = view.findViewById(R.id.tvPeriodTitle)
        
        tvStat1Title = view.findViewById(R.id.tvStat1Title)
        tvStat1Value = view.findViewById(R.id.tvStat1Value)
        tvStat2Title = view.findViewById(R.id.tvStat2Title)
        tvStat2Value = view.findViewById(R.id.tvStat2Value)
        tvStat3Title = view.findViewById(R.id.tvStat3Title)
        tvStat3Value = view.findViewById(R.id.tvStat3Value)
        tvStat4Title = view.findViewById(R.id.tvStat4Title)
        tvStat4Value = view.findViewById(R.id.tvStat4Value)
        
        tvChartTitle = view.findViewById(R.id.tvChartTitle)
        lineChart = view.findViewById(R.id.lineChart)
        
        tvFeatureTitle = view.findViewById(R.id.tvFeatureTitle)
        tvFeatureDesc = view.findViewById(R.id.tvFeatureDesc)
        
        tvTirTitle = view.findViewById(R.id.tvTirTitle)
        tvTirPercent = view.findViewById(R.id.tvTirPercent)
        pbTir = view.findViewById(R.id.pbTir)
        tvTirAdvice = view.findViewById(R.id.tvTirAdvice)
        
        tvGenerateReport = view.findViewById(R.id.tvGenerateReport)

        // Configure line chart appearance
        lineChart.description.isEnabled = false
        lineChart.setTouchEnabled(true)
        lineChart.isDragEnabled = true
        lineChart.setScaleEnabled(false)
        lineChart.setPinchZoom(false)
        lineChart.setDrawGridBackground(false)
        // Shown whenever the chart has no data, including after updateSummary calls
        // lineChart.clear().
        lineChart.setNoDataText("暂无有效历史记录，添加打卡后自动绘制趋势曲线")
        lineChart.setNoDataTextColor(Color.parseColor("#8A94A6"))

        val xAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#8A94A6")
        xAxis.textSize = 10f

        val axisLeft = lineChart.axisLeft
        axisLeft.setDrawGridLines(true)
        axisLeft.gridColor = Color.parseColor("#F0F4FF")
        axisLeft.textColor = Color.parseColor("#8A94A6")
        axisLeft.textSize = 10f

        val axisRight = lineChart.axisRight
        axisRight.isEnabled = false

        // Renders once right away with the still-empty lists, so the screen shows placeholders
        // instead of layout defaults until loading finishes.
        updateSummary()

        // Each listener is constructed with this fragment and so can reach its public fields and
        // update methods.
        tabBlood.setOnClickListener(ClinicalToggleOnListener(this))

        tabSugar.setOnClickListener(ClinicalToggleOffListener(this))

        tvGenerateReport.setOnClickListener(ClinicalShareClickListener(this))

        lifecycleScope.launch {
            loadData()
        }
    }

    /**
     * The records are read off the main thread; updateSummary then runs back on the main thread,
     * which it needs because it writes to views. requireContext throws if the fragment is no
     * longer attached.
     */
    private suspend fun loadData() {
        ClinicalTrendsLoadCoroutine(this).load()
    }

    /**
     * Only restyles the tabs; it does not refresh the statistics, which updateSummary handles
     * separately.
     */
    fun updateTabStyles() {
        if (bloodTabSelected) {
            tabBlood.setBackgroundResource(R.drawable.bg_tab_selected)
            tabBlood.setTextColor(Color.parseColor("#1E60F2"))
            tabBlood.paint.isFakeBoldText = true

            tabSugar.setBackgroundColor(Color.TRANSPARENT)
            tabSugar.setTextColor(Color.parseColor("#8A94A6"))
            tabSugar.paint.isFakeBoldText = false
        } else {
            tabSugar.setBackgroundResource(R.drawable.bg_tab_selected)
            tabSugar.setTextColor(Color.parseColor("#10B981"))
            tabSugar.paint.isFakeBoldText = true

            tabBlood.setBackgroundColor(Color.TRANSPARENT)
            tabBlood.setTextColor(Color.parseColor("#8A94A6"))
            tabBlood.paint.isFakeBoldText = false
        }
    }

    /**
     * Rebuilds every text, the progress bar and the chart from the active list; titles are set
     * before the empty check so they change even when there is no data.
     */
    fun updateSummary() {
        if (bloodTabSelected) {
            // Update Blood Header
            tvPeriodTitle.text = "近期血压统计汇总 (共 ${bloodRecords.size} 条记录)"
            tvStat1Title.text = "平均收缩压 (高压)"
            tvStat2Title.text = "平均舒张压 (低压)"
            tvStat3Title.text = "最高 / 最低值"
            tvStat4Title.text = "平均脉压差"
            tvChartTitle.text = "📈 历史走势双轨曲线 (高压/低压)"
            tvFeatureTitle.text = "🌅 晨峰血压波动评估 (Morning Surge)"
            tvTirTitle.text = "🎯 血压达标率 (TIR < 140/90)"
            
            // The early return guards maxOf and minOf, which throw on an empty list, and the
            // division by the list size below.
            if (bloodRecords.isEmpty()) {
                tvStat1Value.text = "-- mmHg"
                tvStat2Value.text = "-- mmHg"
                tvStat3Value.text = "-- / --"
                tvStat4Value.text = "-- mmHg"
                
                tvFeatureDesc.text = "暂无血压打卡记录，请在首页或监测页面添加您的第一次测量，以生成专属晨峰评估与医学报告。"
                tvTirPercent.text = "--%"
                pbTir.progress = 0
                tvTirAdvice.text = "暂无达标率数据，请先录入血压。"
                lineChart.clear()
                return
            }

            // Compute Stats
            val avgSbp = bloodRecords.map { it.sbp }.average().toInt()
            val avgDbp = bloodRecords.map { it.dbp }.average().toInt()
            val maxSbp = bloodRecords.maxOf { it.sbp }
            val minSbp = bloodRecords.minOf { it.sbp }
            // Pulse pressure is the difference of the truncated averages, not the mean of each
            // record's difference.
            val avgPp = avgSbp - avgDbp

            tvStat1Value.text = "$avgSbp mmHg"
            tvStat2Value.text = "$avgDbp mmHg"
            tvStat3Value.text = "$maxSbp / $minSbp"
            tvStat4Value.text = "$avgPp mmHg"

            // TIR calculation
            val inTargetCount = bloodRecords.count { it.sbp < 140 && it.dbp < 90 }
            // Integer division rounds down: 2 of 3 in target gives 200 / 3 = 66, and 7 of 10 gives
            // exactly 70.
            val tirPercent = (inTargetCount * 100) / bloodRecords.size
            tvTirPercent.text = "$tirPercent%"
            pbTir.progress = tirPercent

            // Exactly 70 takes this branch, so 7 of 10 in target is styled as good while 66 is
            // not.
            if (tirPercent >= 70) {
                pbTir.progressTintList = ColorStateList.valueOf(Color.parseColor("#10B981"))
                tvTirAdvice.text = "血压达标率 $tirPercent% 符合国际达标控制标准(>70%)，控制优秀！"
            } else {
                pbTir.progressTintList = ColorStateList.valueOf(Color.parseColor("#FF7A00"))
                tvTirAdvice.text = "达标率为 $tirPercent%，未达国际建议标准(>70%)，请注意按时用药并减少高盐饮食。"
            }

            // Draw Chart
            val entriesSbp = mutableListOf<Entry>()
            val entriesDbp = mutableListOf<Entry>()
            
            // The statistics use every record, but the chart plots only the 15 most recent, oldest
            // first, with x values from 0 to 14. The list comes newest first.
            val chartData = bloodRecords.take(15).reversed() // Get at most 15 records
            // The list position becomes the x value, so the points are evenly spaced whatever time
            // separates the readings.
            for ((index, r) in chartData.withIndex()) {
                entriesSbp.add(Entry(index.toFloat(), r.sbp.toFloat()))
                entriesDbp.add(Entry(index.toFloat(), r.dbp.toFloat()))
            }

            // setDrawCircles(false) hides the point markers, and CUBIC_BEZIER draws a smoothed
            // curve through the points.
            val setSbp = LineDataSet(entriesSbp, "收缩压 (高压)").apply {
                color = Color.parseColor("#FF5252")
                setCircleColor(Color.parseColor("#FF5252"))
                lineWidth = 2.5f
                circleRadius = 4f
                setDrawCircles(false)
                valueTextSize = 9f
                mode = LineDataSet.Mode.CUBIC_BEZIER
            }

            val setDbp = LineDataSet(entriesDbp, "舒张压 (低压)").apply {
                color = Color.parseColor("#1E60F2")
                setCircleColor(Color.parseColor("#1E60F2"))
                lineWidth = 2.5f
                circleRadius = 4f
                setDrawCircles(false)
                valueTextSize = 9f
                mode = LineDataSet.Mode.CUBIC_BEZIER
            }

            // Assigning new data replaces whatever the chart held before; invalidate forces the
            // redraw.
            lineChart.data = LineData(setSbp, setDbp)
            lineChart.invalidate()

        } else {
            // Update Sugar Header
            tvPeriodTitle.text = "近期血糖统计汇总 (共 ${sugarRecords.size} 条记录)"
            tvStat1Title.text = "平均空腹血糖"
            tvStat2Title.text = "平均餐后血糖"
            tvStat3Title.text = "最高 / 最低值"
            tvStat4Title.text = "监测达标次数"
            tvChartTitle.text = "📈 血糖趋势折线 (mmol/L)"
            tvFeatureTitle.text = "🍽️ 餐前餐后差值平稳度"
            tvTirTitle.text = "🎯 血糖目标范围内达标率 (TIR 3.9~10.0)"

            // The in-target count shows 0 rather than dashes because it is a count, not a
            // measurement.
            if (sugarRecords.isEmpty()) {
                tvStat1Value.text = "-- mmol/L"
                tvStat2Value.text = "-- mmol/L"
                tvStat3Value.text = "-- / --"
                tvStat4Value.text = "0 次"
                
                tvFeatureDesc.text = "暂无血糖打卡记录，请在首页或监测页面添加血糖测量，以评估餐前餐后血糖波动规律。"
                tvTirPercent.text = "--%"
                pbTir.progress = 0
                tvTirAdvice.text = "暂无达标率数据，请先录入血糖。"
                lineChart.clear()
                return
            }

            // Compute Stats
            val avgSugar = sugarRecords.map { it.value / 10.0 }.average()
            val maxSugarRaw = sugarRecords.maxOf { it.value }
            val minSugarRaw = sugarRecords.minOf { it.value }
            
            // Max and min are picked on the raw integers and converted afterwards, which gives the
            // same result since dividing by 10 keeps the order.
            val maxSugar = maxSugarRaw / 10.0
            val minSugar = minSugarRaw / 10.0

            // Sugar TIR calculation (General target: 3.9 to 10.0 mmol/L)
            val inTargetCount = sugarRecords.count { it.value in 39..100 }
            // Same rounding down as the blood branch: 5 in target out of 8 gives 500 / 8 = 62.
            val tirPercent = (inTargetCount * 100) / sugarRecords.size

            // The fasting stat shows the mean of all sugar readings, whether or not they were
            // taken fasting.
            tvStat1Value.text = String.format(Locale.getDefault(), "%.1f mmol/L", avgSugar)
            // Readings carry no meal time, so there is no measured post-meal mean to show.
            tvStat2Value.text = "-- mmol/L"
            // Locale.getDefault makes the decimal separator follow the device, so some locales
            // show 7,2 instead of 7.2.
            tvStat3Value.text = String.format(Locale.getDefault(), "%.1f / %.1f", maxSugar, minSugar)
            tvStat4Value.text = "$inTargetCount 次"

            tvTirPercent.text = "$tirPercent%"
            pbTir.progress = tirPercent

            if (tirPercent >= 70) {
                pbTir.progressTintList = ColorStateList.valueOf(Color.parseColor("#10B981"))
                tvTirAdvice.text = "血糖达标率 $tirPercent% 符合国际 TIR 标准(>70%)，控糖状态良好！"
            } else {
                pbTir.progressTintList = ColorStateList.valueOf(Color.parseColor("#FF7A00"))
                tvTirAdvice.text = "血糖达标率为 $tirPercent%，建议多食低GI食物并遵医嘱控糖。"
            }

            // Feature desc
            tvFeatureDesc.text = "建议餐前与餐后2小时成对监测，餐后血糖较餐前升幅宜控制在 2.2 ~ 3.3 mmol/L 以内。"

            // Draw Line Chart (1 Series for sugar)
            val entriesSugar = mutableListOf<Entry>()
            // Uses the same 15-record window as the blood chart; y values are divided by 10f, so a
            // stored 72 plots at 7.2.
            val chartData = sugarRecords.take(15).reversed()
            for ((index, r) in chartData.withIndex()) {
                entriesSugar.add(Entry(index.toFloat(), r.value / 10f))
            }

            val setSugar = LineDataSet(entriesSugar, "血糖数值 (mmol/L)").apply {
                color = Color.parseColor("#10B981")
                setCircleColor(Color.parseColor("#10B981"))
                lineWidth = 2.5f
                circleRadius = 4f
                setDrawCircles(false)
                valueTextSize = 9f
                mode = LineDataSet.Mode.CUBIC_BEZIER
            }

            // A single data set replaces the two blood series, so switching tabs leaves no stale
            // line behind.
            lineChart.data = LineData(setSugar)
            lineChart.invalidate()
        }
    }
    companion object {
        const val DEFAULT_TAB = 0
    }
}
