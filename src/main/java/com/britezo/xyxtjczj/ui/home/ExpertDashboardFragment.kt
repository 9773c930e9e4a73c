/*
 * Shows a home dashboard of health readings kept in a Room database: a health score with a
 * time-of-day greeting, a card for the newest reading of the selected metric, and a list of recent
 * blood pressure and blood sugar entries. onViewCreated binds the views and click listeners, then
 * renders from empty lists, so placeholders appear first. loadData then fills four record lists
 * off the main thread and renders again. updateHealthScore and updateMetricCard read only those
 * lists plus currentTab, so they show real values only after a load finishes, and onResume reloads
 * so new entries appear.
 */
package com.britezo.xyxtjczj.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.Room
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.adapter.RecentRecordAdapter
import com.britezo.xyxtjczj.bean.BloodRecordInfo
import com.britezo.xyxtjczj.bean.OtherRecordInfo
import com.britezo.xyxtjczj.bean.SugarRecordInfo
import com.britezo.xyxtjczj.dao.RecordDataBase
import app.food.seed.RecordDatabaseHolder
import app.food.seed.RecordUtils
import app.health.measure.AddRecordClickListener
import app.health.measure.CvdRiskDashboardListener
import app.health.measure.MedReminderOpenListener
import app.health.measure.SwitchMainTabListener
import app.health.measure.TabSelectClickListener
import app.holder.RecentRecordItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ExpertDashboardFragment : Fragment() {

    private lateinit var healthScoreText: TextView
    private lateinit var greetingText: TextView

    /**
     * Unlike the other views these tab fields are not private, so code outside this class can
     * reach them.
     */
    lateinit var btnTabBlood: TextView
    lateinit var btnTabSugar: TextView
    lateinit var btnTabHeart: TextView
    lateinit var btnTabOx: TextView

    private lateinit var metricNameText: TextView
    private lateinit var metricValueText: TextView
    private lateinit var metricUnitText: TextView
    private lateinit var metricTimeText: TextView
    private lateinit var gradeTagText: TextView
    private lateinit var adviceText: TextView
    private lateinit var quickAddButton: Button

    private lateinit var recentRecyclerView: androidx.recyclerview.widget.RecyclerView
    private lateinit var emptyRecentText: TextView
    private lateinit var recentAdapter: RecentRecordAdapter

    /**
     * The lists start empty so the render methods can run before any query; loadData replaces each
     * list whole rather than appending to it.
     */
    private var bloodRecords: List<BloodRecordInfo> = emptyList()
    private var sugarRecords: List<SugarRecordInfo> = emptyList()
    private var heartRecords: List<OtherRecordInfo> = emptyList()
    private var oxygenRecords: List<OtherRecordInfo> = emptyList()

    /**
     * Renders a reading's time in the default locale, e.g. "03月07日 08:30"; it is only used from
     * main-thread code in this class.
     */
    private val dateFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
    /**
     * Selects the branch in updateMetricCard: 1 blood pressure, 2 blood sugar, 3 heart rate, 4
     * oxygen. Any other value leaves the card as it was, and the default of 1 shows blood pressure
     * first.
     */
    var currentTab = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.britezo.xyxtjczj.R.layout.fragment_expert_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        healthScoreText = view.findViewById(com.britezo.xyxtjczj.R.id.tvHealthScore)
        greetingText = view.findViewById(com.britezo.xyxtjczj.R.id.tvGreeting)

        btnTabBlood = view.findViewById(com.britezo.xyxtjczj.R.id.btnTabBlood)
        btnTabSugar = view.findViewById(com.britezo.xyxtjczj.R.id.btnTabSugar)
        btnTabHeart = view.findViewById(com.britezo.xyxtjczj.R.id.btnTabHeart)
        btnTabOx = view.findViewById(com.britezo.xyxtjczj.R.id.btnTabOx)

        metricNameText = view.findViewById(com.britezo.xyxtjczj.R.id.tvCurrentMetricName)
        metricValueText = view.findViewById(com.britezo.xyxtjczj.R.id.tvCurrentMetricValue)
        metricUnitText = view.findViewById(com.britezo.xyxtjczj.R.id.tvCurrentMetricUnit)
        metricTimeText = view.findViewById(com.britezo.xyxtjczj.R.id.tvCurrentMetricTime)
        gradeTagText = view.findViewById(com.britezo.xyxtjczj.R.id.tvGradeTag)
        adviceText = view.findViewById(com.britezo.xyxtjczj.R.id.tvDashboardAdvice)
        quickAddButton = view.findViewById(com.britezo.xyxtjczj.R.id.btnQuickAdd)

        recentRecyclerView = view.findViewById(com.britezo.xyxtjczj.R.id.rvRecentRecords)
        emptyRecentText = view.findViewById(com.britezo.xyxtjczj.R.id.tvEmptyRecent)

        recentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        recentAdapter = RecentRecordAdapter()
        recentRecyclerView.adapter = recentAdapter

        // 1. Tab选择器联动
        val tabs = listOf(btnTabBlood, btnTabSugar, btnTabHeart, btnTabOx)
        tabs.forEachIndexed { index, textView ->
            // 页签编号从1开始：1血压 2血糖 3心率 4血氧
            textView.setOnClickListener(TabSelectClickListener(this, index))
        }

        // 2. 快速录入按钮
        quickAddButton.setOnClickListener(AddRecordClickListener(this))

        // If the host is not MainActivity, the click does nothing.
        view.findViewById<View>(com.britezo.xyxtjczj.R.id.cardBloodStat).setOnClickListener(SwitchMainTabListener(this))
        view.findViewById<View>(com.britezo.xyxtjczj.R.id.cardMedReminder).setOnClickListener(MedReminderOpenListener(this))

        view.findViewById<View>(com.britezo.xyxtjczj.R.id.cardCvdRisk).setOnClickListener(CvdRiskDashboardListener(this))

        // Runs before loadData while every list is still empty, so the card shows the "待测量"
        // placeholder for the default tab until the query returns.
        updateMetricCard()

        updateHealthScore()
        // Returns at once after launching a coroutine; the views change only when that coroutine
        // resumes on the main thread.
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads after returning from an add screen so a new entry appears. On first display
        // this runs in addition to the call in onViewCreated, so data loads twice.
        loadData()
    }

    /**
     * Loads every record list, then redraws the score, the metric card and the recent list in that
     * order; because it runs on the fragment's lifecycleScope, the coroutine is cancelled when the
     * fragment is destroyed.
     */
    fun loadData() {
        lifecycleScope.launch {
            // requireContext throws IllegalStateException if the fragment is not attached when the
            // coroutine starts.
            val ctx = requireContext()
            // The database is built once and kept in a shared holder, so later loads from this or
            // other screens reuse the same instance; Room opens the file only on the first DAO
            // call, which here happens inside the IO block.
            if (RecordDatabaseHolder.database == null) {
                RecordDatabaseHolder.database = Room.databaseBuilder(
                    ctx.applicationContext,
                    RecordDataBase::class.java, "recordData"
                ).fallbackToDestructiveMigration().build()
            }
            val db = RecordDatabaseHolder.database!!
            // The queries run on the IO dispatcher; the fields assigned here are read only after
            // withContext returns to the main thread.
            withContext(Dispatchers.IO) {
                // Falling back to an empty list keeps every field non-null, so the isEmpty checks
                // and the first() calls that they guard stay valid.
                bloodRecords = db.bloodRecordDao().getAllRecords() ?: emptyList()
                sugarRecords = db.sugarRecordDao().getAll() ?: emptyList()
                // Heart rate and oxygen share one table and are told apart only by the type
                // argument: 3 for heart rate, 2 for oxygen.
                heartRecords = db.otherRecordDao().getByType(3) ?: emptyList()
                oxygenRecords = db.otherRecordDao().getByType(2) ?: emptyList()
            }

            // UI 更新
            updateHealthScore()
            updateMetricCard()

            // 汇总底部最近测量列表
            val recentList = mutableListOf<RecentRecordItem>()
            // At most five blood pressure and five sugar records are taken, giving up to ten
            // candidates before the list is trimmed to eight.
            bloodRecords.take(5).forEach { rec ->
                val grade = RecordUtils.classifyBloodPressure(rec.sbp, rec.dbp)
                val (text, color, bg) = when (grade) {
                    // These grade codes are the same ones the blood pressure card branch uses, but
                    // the tag wording here is shorter.
                    0 -> Triple("低血压", Color.parseColor("#1D4ED8"), R.drawable.bg_tag_normal)
                    1 -> Triple("正常", Color.parseColor("#15803D"), R.drawable.bg_tag_normal)
                    2 -> Triple("偏高", Color.parseColor("#B45309"), R.drawable.bg_tag_pre)
                    else -> Triple("高血压", Color.parseColor("#B91C1C"), R.drawable.bg_tag_high)
                }
                // The first argument is 1 for blood pressure and 2 for sugar, the same codes
                // currentTab uses for those metrics.
                recentList.add(RecentRecordItem(1, "${rec.sbp} / ${rec.dbp} mmHg", rec.time, text, color, bg))
            }
            sugarRecords.take(5).forEach { rec ->
                val grade = when {
                    // Sugar is stored as whole tenths of mmol/L, so 65 is shown as 6.5 and falls
                    // in the 61..70 band labelled "偏高"; below 39 is low, 39..60 normal, above 70
                    // high.
                    rec.value < 39 -> "低血糖"
                    rec.value <= 60 -> "正常"
                    rec.value <= 70 -> "偏高"
                    else -> "高血糖"
                }
                val color = if (rec.value in 39..60) Color.parseColor("#15803D")
                else if (rec.value in 61..70) Color.parseColor("#B45309")
                else Color.parseColor("#B91C1C")
                val bg = if (rec.value in 39..60) R.drawable.bg_tag_normal
                else if (rec.value in 61..70) R.drawable.bg_tag_pre
                else R.drawable.bg_tag_high
                recentList.add(RecentRecordItem(2, String.format(Locale.getDefault(), "%.1f mmol/L", rec.value / 10.0), rec.time, grade, color, bg))
            }
            // 按时间倒序并取前8条展示
            recentList.sortByDescending { it.timestamp }
            val finalList = recentList.take(8)
            recentAdapter.records = finalList
            // The adapter gets a new list object, so the whole list is redrawn rather than
            // individual rows.
            recentAdapter.notifyDataSetChanged()

            // The empty message appears only when there are no blood pressure and no sugar
            // records; heart rate and oxygen readings never enter this list.
            emptyRecentText.visibility = if (finalList.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * With no records of any kind it shows "--" and a first-entry prompt. Otherwise the score
     * depends only on the first blood pressure and sugar records, so someone with only heart rate
     * data scores 95.
     */
    private fun updateHealthScore() {
        if (bloodRecords.isEmpty() && sugarRecords.isEmpty() && heartRecords.isEmpty() && oxygenRecords.isEmpty()) {
            healthScoreText.text = "--"
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // Hours 5–11 give the morning greeting, 12–17 the afternoon one, and 0–4 and 18–23 the
            // evening one.
            val greeting = when (hour) {
                in 5..11 -> "早上好"
                in 12..17 -> "下午好"
                else -> "晚上好"
            }
            greetingText.text = "$greeting，记录第一笔数据开启健康评分"
            return
        }

        var score = 95

        // 血压加权
        if (bloodRecords.isNotEmpty()) {
            // The DAO returns rows newest first, so the first element is the latest measurement.
            val lastBp = bloodRecords.first()
            // The deductions stack: 150/85 loses 10 and scores 85, while 165/95 meets both rules,
            // loses 25 and scores 70.
            if (lastBp.sbp >= 140 || lastBp.dbp >= 90) score -= 10
            if (lastBp.sbp >= 160 || lastBp.dbp >= 100) score -= 15
        }

        // 血糖加权
        if (sugarRecords.isNotEmpty()) {
            val lastSugar = sugarRecords.first()
            // A sugar value outside 39..70 costs another 10, so 165/95 together with sugar 75
            // gives 60.
            if (lastSugar.value > 70 || lastSugar.value < 39) score -= 10
        }

        // The clamp keeps the displayed score within 60..100.
        val finalScore = score.coerceIn(60, 100)
        healthScoreText.text = finalScore.toString()

        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val greeting = when (hour) {
            in 5..11 -> "早上好"
            in 12..17 -> "下午好"
            else -> "晚上好"
        }
        greetingText.text = "$greeting，今天也要关注心脑血管与血糖健康"
    }

    /**
     * Fills the card for currentTab from the first element of the matching list. Each branch sets
     * the name, unit and button label, then shows either a placeholder or the graded reading. It
     * is public and runs at view creation and after every load.
     */
    fun updateMetricCard() {
        when (currentTab) {
            2 -> { // 血糖页签
                metricNameText.text = "最近一次测量血糖"
                metricUnitText.text = "mmol/L"
                quickAddButton.text = "＋ 立即记录血糖"

                if (sugarRecords.isEmpty()) {
                    metricValueText.text = "--.-"
                    metricTimeText.text = "暂无测量记录"
                    gradeTagText.text = "待测量"
                    // The placeholder sets a plain colour as the background, which replaces any
                    // tag drawable left by an earlier render.
                    gradeTagText.setTextColor(Color.parseColor("#8A94A6"))
                    gradeTagText.setBackgroundColor(Color.parseColor("#F4F7FC"))
                    adviceText.text = "💡 尚未录入血糖数据，建议空腹或餐后2小时进行测量并记录。"
                    // Ends the whole method here; nothing follows the when, so only the reading
                    // branch is skipped.
                    return
                }

                val lastSugar = sugarRecords.first()
                // The stored tenths are divided by ten and shown with one decimal place, e.g. 72
                // becomes "7.2".
                metricValueText.text = String.format(Locale.getDefault(), "%.1f", lastSugar.value / 10.0)
                // The record time is taken as epoch milliseconds, which is what Date(long)
                // expects.
                metricTimeText.text = dateFormat.format(Date(lastSugar.time))

                when {
                    lastSugar.value < 39 -> {
                        gradeTagText.text = "低血糖"
                        gradeTagText.setTextColor(Color.parseColor("#1D4ED8"))
                        gradeTagText.setBackgroundColor(Color.parseColor("#DBEAFE"))
                        adviceText.text = "⚠️ 紧急提示：发生低血糖，请立即补充 15g 快速升糖纯碳水（糖果/果汁）。"
                    }
                    lastSugar.value <= 60 -> {
                        gradeTagText.text = "正常标准"
                        gradeTagText.setTextColor(Color.parseColor("#15803D"))
                        gradeTagText.setBackgroundResource(R.drawable.bg_tag_normal)
                        adviceText.text = "💡 专家建议：血糖控制极佳，请多吃低GI食材，少食精制甜食。"
                    }
                    lastSugar.value <= 70 -> {
                        gradeTagText.text = "糖耐量偏高"
                        gradeTagText.setTextColor(Color.parseColor("#B45309"))
                        gradeTagText.setBackgroundResource(R.drawable.bg_tag_pre)
                        adviceText.text = "⚠️ 专家建议：血糖略偏高，建议参考本App「食物控糖」合理规划膳食。"
                    }
                    else -> {
                        gradeTagText.text = "高血糖状态"
                        gradeTagText.setTextColor(Color.parseColor("#B91C1C"))
                        gradeTagText.setBackgroundResource(R.drawable.bg_tag_high)
                        adviceText.text = "🚨 专家警示：血糖处于较高水平，请按时用药，加强餐后散步运动。"
                    }
                }
            }
            1 -> { // 血压页签
                metricNameText.text = "最近一次测量血压"
                metricUnitText.text = "mmHg"
                quickAddButton.text = "＋ 立即记录血压"

                if (bloodRecords.isEmpty()) {
                    metricValueText.text = "-- / --"
                    metricTimeText.text = "暂无测量记录"
                    gradeTagText.text = "待测量"
                    gradeTagText.setTextColor(Color.parseColor("#8A94A6"))
                    gradeTagText.setBackgroundColor(Color.parseColor("#F4F7FC"))
                    adviceText.text = "💡 尚未录入血压数据，点击下方按钮立即记录您的第一笔血压。"
                    return
                }

                val lastBp = bloodRecords.first()
                metricValueText.text = "${lastBp.sbp} / ${lastBp.dbp}"
                metricTimeText.text = dateFormat.format(Date(lastBp.time))

                // The grade codes come from RecordUtils.classifyBloodPressure; 0, 1 and 2 have
                // their own branches, and any other code falls to the high-pressure case.
                when (RecordUtils.classifyBloodPressure(lastBp.sbp, lastBp.dbp)) {
                    0 -> {
                        gradeTagText.text = "低血压"
                        gradeTagText.setTextColor(Color.parseColor("#1D4ED8"))
                        gradeTagText.setBackgroundColor(Color.parseColor("#DBEAFE"))
                        adviceText.text = "⚠️ 专家建议：血压偏低，注意加强营养与补水，避免突然起立以防头晕。"
                    }
                    1 -> {
                        gradeTagText.text = "理想正常"
                        gradeTagText.setTextColor(Color.parseColor("#15803D"))
                        gradeTagText.setBackgroundResource(R.drawable.bg_tag_normal)
                        adviceText.text = "💡 专家建议：血压处于健康理想区间，保持清淡少盐饮食与规律运动。"
                    }
                    2 -> {
                        gradeTagText.text = "正常高值"
                        gradeTagText.setTextColor(Color.parseColor("#B45309"))
                        gradeTagText.setBackgroundResource(R.drawable.bg_tag_pre)
                        adviceText.text = "⚠️ 专家建议：血压处于临界偏高状态，请减少高盐高油饮食，戒烟限酒。"
                    }
                    else -> {
                        gradeTagText.text = "高血压状态"
                        gradeTagText.setTextColor(Color.parseColor("#B91C1C"))
                        gradeTagText.setBackgroundResource(R.drawable.bg_tag_high)
                        adviceText.text = "🚨 专家警示：血压偏高，请遵医嘱规律服用降压药，避免情绪激动与劳累。"
                    }
                }
            }
            3 -> { // 心率页签
                metricNameText.text = "最近一次静息心率"
                metricUnitText.text = "bpm"
                quickAddButton.text = "＋ 立即记录心率"

                if (heartRecords.isEmpty()) {
                    metricValueText.text = "--"
                    metricTimeText.text = "暂无测量记录"
                    gradeTagText.text = "待测量"
                    gradeTagText.setTextColor(Color.parseColor("#8A94A6"))
                    gradeTagText.setBackgroundColor(Color.parseColor("#F4F7FC"))
                    adviceText.text = "💡 尚未录入心率数据，点击下方按钮开始测量。"
                    return
                }

                val lastHr = heartRecords.first()
                metricValueText.text = lastHr.value.toString()
                metricTimeText.text = dateFormat.format(Date(lastHr.time))

                // The range is inclusive, so 60 and 100 count as normal while 59 or 101 are marked
                // abnormal.
                if (lastHr.value in 60..100) {
                    gradeTagText.text = "心率正常"
                    gradeTagText.setTextColor(Color.parseColor("#15803D"))
                    gradeTagText.setBackgroundResource(R.drawable.bg_tag_normal)
                    adviceText.text = "💡 心率处于健康理想范围，继续保持良好的情绪与作息。"
                } else {
                    gradeTagText.text = "心率异常"
                    gradeTagText.setTextColor(Color.parseColor("#B91C1C"))
                    gradeTagText.setBackgroundResource(R.drawable.bg_tag_high)
                    adviceText.text = "⚠️ 心率异常波动，请静坐休息，如有心悸胸闷不适请及时就医。"
                }
            }
            4 -> { // 血氧页签
                metricNameText.text = "最近一次血氧饱和度"
                metricUnitText.text = "%"
                quickAddButton.text = "＋ 立即记录血氧"

                if (oxygenRecords.isEmpty()) {
                    metricValueText.text = "--"
                    metricTimeText.text = "暂无测量记录"
                    gradeTagText.text = "待测量"
                    gradeTagText.setTextColor(Color.parseColor("#8A94A6"))
                    gradeTagText.setBackgroundColor(Color.parseColor("#F4F7FC"))
                    adviceText.text = "💡 尚未录入血氧数据，点击下方按钮开始测量。"
                    return
                }

                val lastOx = oxygenRecords.first()
                metricValueText.text = lastOx.value.toString()
                metricTimeText.text = dateFormat.format(Date(lastOx.time))

                // A reading of exactly 95 counts as sufficient, while 94 is shown as low.
                if (lastOx.value >= 95) {
                    gradeTagText.text = "血氧充沛"
                    gradeTagText.setTextColor(Color.parseColor("#15803D"))
                    gradeTagText.setBackgroundResource(R.drawable.bg_tag_normal)
                    adviceText.text = "💡 血氧饱和度充足，心肺血液供氧良好。"
                } else {
                    gradeTagText.text = "血氧偏低"
                    gradeTagText.setTextColor(Color.parseColor("#B91C1C"))
                    gradeTagText.setBackgroundResource(R.drawable.bg_tag_high)
                    adviceText.text = "⚠️ 血氧低于95%，注意通风深呼吸，持续偏低需就医排查呼吸道疾病。"
                }
            }
        }
    }
}
