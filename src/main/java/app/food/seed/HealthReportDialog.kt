/*
 * Builds a plain-text summary of blood pressure and blood sugar records and shows it in a dialog.
 * showReport sets up the dialog, stamps the current time into the header and calls
 * generateMedicalReportText for the body. It hands that same text to the share listener, so the
 * shared text matches what is displayed. generateMedicalReportText works only from its two lists
 * and the clock, computing averages, ranges and in-range percentages per list, or writing a fixed
 * line when a list is empty. The object keeps no state between calls.
 */
package app.food.seed

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.listeners.tool.DialogDismissClickListener
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.bean.BloodRecordInfo
import com.britezo.xyxtjczj.bean.SugarRecordInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The text report on blood pressure and sugar records, shown in a dialog or shared.
 */
object HealthReportDialog {

    fun showReport(
        context: Context,
        bloodList: List<BloodRecordInfo>,
        sugarList: List<SugarRecordInfo>
    ) {

        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_report_view)
        // The safe call skips sizing when the dialog has no window; otherwise the dialog spans the
        // full width, its height fits the content, and the default background is replaced by a
        // transparent one.
        dialog.window?.let { w ->
            w.setLayout(
                MATCH_PARENT,
                WRAP_CONTENT
            ); w.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // These lookups assume each id exists in dialog_report_view; a missing view would fail at
        // the first property access below.
        val tvTime = dialog.findViewById<TextView>(R.id.tv_dialog_report_time)
        val tvBody = dialog.findViewById<TextView>(R.id.tv_dialog_report_body)
        val ivClose = dialog.findViewById<ImageView>(R.id.iv_dialog_report_close)
        val btnShare = dialog.findViewById<Button>(R.id.btn_dialog_report_share)
        val btnClose = dialog.findViewById<Button>(R.id.btn_dialog_report_dismiss)

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        tvTime.text = "生成时间: ${format.format(Date())} · 仅供就医问诊参考"


        // Built once and reused for both the body view and sharing, so the two cannot drift apart.
        val generateText = generateMedicalReportText(bloodList, sugarList)
        tvBody.text = generateText

        // The close icon and the dismiss button each get their own listener instance wrapping this
        // same dialog.
        ivClose.setOnClickListener(DialogDismissClickListener(dialog))
        btnClose.setOnClickListener(DialogDismissClickListener(dialog))
        btnShare.setOnClickListener(ShareReportListener(context, generateText))

        dialog.show()
    }

    /**
     * 汇总血压与血糖自测数据，生成就医参考报告文本
     */
    fun generateMedicalReportText(
        bloodList: List<BloodRecordInfo>,
        sugarList: List<SugarRecordInfo>
    ): String {
        val sb = StringBuilder()
        val currentTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())

        sb.append("《个人健康自测就诊参考报告》\n")
        sb.append("【特别声明：本报告由个人自测数据汇总生成，仅供门诊就医参考，非临床诊断依据】\n\n")

        sb.append("━━━━━━━━━━━━━━━━━━━━\n")
        sb.append("一、基本概况与统计周期\n")
        sb.append("• 报告生成时间：$currentTimeStr\n")
        sb.append("• 血压自测样本数：${bloodList.size} 次\n")
        sb.append("• 血糖自测样本数：${sugarList.size} 次\n\n")

        sb.append("━━━━━━━━━━━━━━━━━━━━\n")
        sb.append("二、血压监测数据统计汇总\n")
        // The guard is required: average() of an empty list gives NaN, maxOf and minOf throw on
        // empty input, and the rate would divide by zero.
        if (bloodList.isNotEmpty()) {
            // toInt() truncates the Double average, e.g. readings 121 and 124 average 122.5 and
            // print as 122.
            val avgSbp = bloodList.map { it.sbp }.average().toInt()
            val avgDbp = bloodList.map { it.dbp }.average().toInt()
            val maxSbp = bloodList.maxOf { it.sbp }
            val minSbp = bloodList.minOf { it.sbp }
            val maxDbp = bloodList.maxOf { it.dbp }
            val minDbp = bloodList.minOf { it.dbp }

            // 达标率(收缩压 < 140 且 舒张压 < 90)
            val normalCount = bloodList.count { it.sbp < 140 && it.dbp < 90 }
            // Both limits are strict, so 140/80 counts as not normal; the integer percentage
            // truncates, e.g. 2 of 3 gives 200 / 3 = 66.
            val targetRate = normalCount * 100 / bloodList.size

            sb.append("• 平均血压值：$avgSbp / $avgDbp mmHg\n")
            sb.append("• 收缩压(高压)范围：$minSbp ~ $maxSbp mmHg\n")
            sb.append("• 舒张压(低压)范围：$minDbp ~ $maxDbp mmHg\n")
            sb.append("• 达标统计(<140/90)：$targetRate% (${normalCount} / ${bloodList.size} 次)\n")
            // 80 is the cut-off between the two trend sentences; 79 already gets the caution text.
            sb.append(
                "• 趋势观察：${
                    if (targetRate >= 80) "整体血压控制良好，大部分处于正常范围"
                    else "存在一定程度的血压波动或偏高情况，建议就医咨询"
                }\n\n"
            )
        } else {
            sb.append("• 暂无近期血压自测记录数据\n\n")
        }

        sb.append("━━━━━━━━━━━━━━━━━━━━\n")
        sb.append("三、血糖监测数据统计汇总\n")
        if (sugarList.isNotEmpty()) {
            // Values are integer tenths of mmol/L, so 56 becomes 5.6; scaling happens before
            // averaging.
            val avgSugar = sugarList.map { it.value / 10.0 }.average()
            val maxSugar = sugarList.maxOf { it.value } / 10.0
            val minSugar = sugarList.minOf { it.value } / 10.0

            // 目标范围时间比例 TIR (3.9~10.0 mmol/L)
            val normalCount = sugarList.count { it.value in 39..100 }
            val tirRate = normalCount * 100 / sugarList.size

            // A default-locale format may print a comma as the decimal separator.
            sb.append(String.format(Locale.getDefault(), "• 平均血糖值：%.1f mmol/L\n", avgSugar))
            sb.append(String.format(Locale.getDefault(), "• 血糖波动区间：%.1f ~ %.1f mmol/L\n", minSugar, maxSugar))
            sb.append("• 目标范围时间比(TIR)：$tirRate% (3.9~10.0 mmol/L)\n")
            sb.append(
                "• 趋势观察：${
                    if (tirRate >= 70) "血糖控制处于理想稳定区间"
                    else "血糖存在较大波动，建议结合餐前餐后记录咨询主治医生"
                }\n\n"
            )
        } else {
            sb.append("• 暂无近期血糖自测记录数据\n\n")
        }

        // This section and the next are fixed text, the same whatever the data.
        sb.append("━━━━━━━━━━━━━━━━━━━━\n")
        sb.append("四、就诊出示建议与用药安全提示\n")
        sb.append("1. 【就医出示】：就诊时可将本报告汇总出示给专科医生，辅助主治医生全面评估您在院外的日常血压、血糖控制稳定性；\n")
        sb.append("2. 【严遵医嘱】：降压药、降糖药的任何剂量调整、换药或停药，必须严格遵从正规医院专科医师医嘱，切勿根据自测数据自行调整；\n")
        sb.append("3. 【危急体征预警】：若出现收缩压≥180mmHg 或舒张压≥110mmHg，血糖低于3.9mmol/L（心慌、出冷汗）或严重过高，或伴有剧烈头痛、胸痛胸闷、视物模糊、言语不清等症状，请立即前往医院急诊就医！\n\n")

        sb.append("━━━━━━━━━━━━━━━━━━━━\n")
        sb.append("五、法律与医疗免责声明\n")
        sb.append("1. 本软件属于日常健康生活管理工具，非医疗器械，不具备临床诊断、疾病鉴别或治疗干预之资质；\n")
        sb.append("2. 本报告基于用户在软件中自主录入的数据由算法统计生成，仅作为个人健康记录与就医参考资料，不构成任何医疗诊断或处方依据；\n")
        sb.append("3. 任何医疗诊断、病因分析与治疗方案，均须以正规医疗机构专业执业医师的面诊及院内检验结果为准。")

        return sb.toString()
    }
}
