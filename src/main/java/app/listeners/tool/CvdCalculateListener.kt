/*
 * Scores cardiovascular risk from the activity's inputs when clicked. It reads and range-checks
 * the age, then adds points for the sex-specific age band and for the blood pressure, blood sugar,
 * smoking and BMI choices, and maps the total into one of four bands. It reads those choices from
 * mutable fields on the activity, so other listeners must set them before this runs. Each band
 * writes its own label, text color, progress value, tint, score text and advice into the
 * now-visible result card. Last, it posts a scroll to the height of the scroll view's first child
 * so the result is reached after layout.
 */
package app.listeners.tool

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.Toast
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity

class CvdCalculateListener(private val activity: CvdRiskAssessmentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Blank or non-numeric input falls back to 50 rather than failing, so an empty field still
        // gives a score; only a parsed number outside 20..100 is rejected with a toast and no
        // result shown.
        val age = activity.etAge.text.trim().toString().toIntOrNull() ?: 50
        if (age !in 20..100) {
            Toast.makeText(activity, "请输入正确的年龄 (20~100)", Toast.LENGTH_SHORT).show()
            return
        }

        // The total ranges from 1 (lowest age band, every other choice adding zero) to 33 (male
        // aged 70 or more, bpChoice 3, sugarChoice 2, smoker, bmiChoice 2).
        var score = 0
        
        // 1. 年龄得分 (男性起算40岁，女性45岁)
        score += if (activity.male) {
            // Ages below each sex's first band still get 1 point through else, e.g. a male of 30
            // or a female of 44.
            when {
                age in 40..49 -> 3
                age in 50..59 -> 6
                age in 60..69 -> 8
                age >= 70 -> 10
                else -> 1
            }
        } else {
            when {
                age in 45..54 -> 3
                age in 55..64 -> 5
                age in 65..74 -> 7
                age >= 75 -> 9
                else -> 1
            }
        }

        // 2. 血压得分
        score += when (activity.bpChoice) {
            // bpChoice values outside 0..3 score 2 through else, the same as choice 1.
            0 -> 0
            1 -> 2
            2 -> 5
            3 -> 8
            else -> 2
        }

        // 3. 血糖得分
        score += when (activity.sugarChoice) {
            // Only sugarChoice 1 and 2 add points; 0 or any other value adds nothing.
            1 -> 3
            2 -> 7
            else -> 0
        }

        // 4. 吸烟得分
        score += if (activity.smoker) 4 else 0

        // 5. 体重指数 BMI 得分
        score += when (activity.bmiChoice) {
            // Same pattern as blood sugar: bmiChoice values other than 1 and 2 add nothing.
            1 -> 2
            2 -> 4
            else -> 0
        }

        // 输出评估结果
        activity.cardResult.visibility = View.VISIBLE

        // Bands are tested in order and together cover every possible total. Example: blank age
        // (50), male, bpChoice 2, sugarChoice 1, smoker, bmiChoice 0 gives 6+5+3+4+0 = 18, which
        // lands in 15..22.
        when {
            score <= 6 -> {
                // 低风险
                activity.tvRiskLevel.text = "低度危险 (< 5%)"
                activity.tvRiskLevel.setTextColor(Color.parseColor("#10B981"))
                // Each band sets a larger progress than the one before and tints the bar with the
                // same color as its label.
                activity.pbRisk.progress = 20
                activity.pbRisk.progressTintList = ColorStateList.valueOf(Color.parseColor("#10B981"))
                activity.tvScoreNum.text = "综合危险分: $score"
                activity.tvAdviceContent.text = """
                    【专家评估结论】
                    未来10年发生心脑血管疾病的概率处于较低水平。

                    【日常管理方案】
                    1. 保持现有良好的生活习惯，每周保证至少150分钟中等强度运动；
                    2. 保持清淡饮食，每日食盐摄入控制在5g以内；
                    3. 建议每半年进行1次血压与血糖例行监测，防患于未然。
                """.trimIndent()
            }
            score in 7..14 -> {
                // 中度风险
                activity.tvRiskLevel.text = "中度危险 (5% ~ 9.9%)"
                activity.tvRiskLevel.setTextColor(Color.parseColor("#F59E0B"))
                activity.pbRisk.progress = 55
                activity.pbRisk.progressTintList = ColorStateList.valueOf(Color.parseColor("#F59E0B"))
                activity.tvScoreNum.text = "综合危险分: $score"
                activity.tvAdviceContent.text = """
                    【专家评估结论】
                    未来10年心脑血管疾病发病危险度为中危，血管负荷已有所上升。

                    【专家干预方案】
                    1. 严格戒烟限酒，吸烟会加速血管内皮损伤与动脉硬化；
                    2. 血压目标控制在 130/80 mmHg 以下，空腹血糖控制在 6.1 mmol/L 以下；
                    3. 减少高GI碳水与高油脂摄入，加强体重管理（目标BMI < 24.0）；
                    4. 建议每周使用本App记录 3-4 次晨起与晚间血压血糖数据。
                """.trimIndent()
            }
            score in 15..22 -> {
                // 高度风险
                activity.tvRiskLevel.text = "高度危险 (10% ~ 20%)"
                activity.tvRiskLevel.setTextColor(Color.parseColor("#FF7A00"))
                activity.pbRisk.progress = 80
                activity.pbRisk.progressTintList = ColorStateList.valueOf(Color.parseColor("#FF7A00"))
                activity.tvScoreNum.text = "综合危险分: $score"
                activity.tvAdviceContent.text = """
                    【专家评估结论】
                    未来10年心血管事件（心梗、中风、脑溢血等）发病危险度处于高危区间！

                    【重点干预方案】
                    1. 强烈建议前往心内科或内分泌科就医，遵医嘱规范服用降压/降糖药物；
                    2. 每日晨起后1小时内、晚间睡前各测定一次血压，严防清晨血压激增；
                    3. 规律作息，避免情绪剧烈波动或熬夜劳累；
                    4. 设置 App 每日用药提醒，千万不可擅自漏服或停药。
                """.trimIndent()
            }
            else -> {
                // 极高风险
                activity.tvRiskLevel.text = "极高危险 (≥ 20%)"
                activity.tvRiskLevel.setTextColor(Color.parseColor("#EF4444"))
                activity.pbRisk.progress = 98
                activity.pbRisk.progressTintList = ColorStateList.valueOf(Color.parseColor("#EF4444"))
                activity.tvScoreNum.text = "综合危险分: $score"
                activity.tvAdviceContent.text = """
                    【专家紧急预警】
                    多项危险因素（高龄/重度高血压/糖尿病/吸烟/肥胖）叠加，血管病变风险极高！

                    【紧急行动指南】
                    1. 必须立即就医进行冠脉、颈动脉彩超、心电图及生化全面检查；
                    2. 严格遵循专科医生用药方案，定期复查靶器官（心脏、肾脏、脑部）；
                    3. 熟悉 App 中的「急救自救指南」，随身备好急救药物；
                    4. 每日密切监测并导出 App 医学趋势报告供主治医生参考。
                """.trimIndent()
            }
        }
        
        // 滚动到最底部查看结果
        activity.scrollView.post({ activity.scrollView.scrollTo(0, activity.scrollView.getChildAt(0).height) })
    }
}
