/*
 * Tests the tools menu and three tool screens. Each card on ExpertToolsFragment must start its own
 * activity. The BMI calculator must show its value, band, ideal weight and water amount and refuse
 * impossible input. The cardiovascular risk screen must add option points into a score, band and
 * progress bar while keeping age within 20 to 100. The bmi and score helpers set the inputs, click
 * the calculate button and return the shown number, so each assertion reads the screen after
 * exactly one calculation.
 */
package com.britezo.xyxtjczj

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import com.britezo.xyxtjczj.ui.MainActivity
import com.britezo.xyxtjczj.ui.home.ExpertToolsFragment
import com.britezo.xyxtjczj.ui.tool.BmiCalculatorActivity
import com.britezo.xyxtjczj.ui.tool.CvdRiskAssessmentActivity
import com.britezo.xyxtjczj.ui.tool.EmergencyGuideActivity
import com.britezo.xyxtjczj.ui.tool.FoodGiSearchActivity
import com.britezo.xyxtjczj.ui.tool.MedReminderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ToolsTest : AppTest() {

    @Test
    fun toolsMenuOnTheDashboardOpensItsFiveScreens() {
        val main = start(MainActivity::class.java)
        val container = main.findViewById<FragmentContainerView>(R.id.toolsContainer)
        val tools = container.getFragment<ExpertToolsFragment>().requireView()
        // card_nutrition is expected to open MedReminderActivity. Each click is checked against
        // the next started activity, one card at a time.
        val cards = mapOf(
            R.id.card_food_gi to FoodGiSearchActivity::class.java, R.id.card_nutrition to MedReminderActivity::class.java,
            R.id.card_cardio_risk to CvdRiskAssessmentActivity::class.java,
            R.id.card_emergency to EmergencyGuideActivity::class.java, R.id.card_bmi to BmiCalculatorActivity::class.java
        )
        for ((id, screen) in cards) {
            tools.findViewById<View>(id).performClick()
            assertEquals(screen.name, nextStartedClass())
        }
    }

    private fun BmiCalculatorActivity.bmi(height: String, weight: String): String {
        etHeight.setText(height)
        etWeight.setText(weight)
        click(this, R.id.btnRecalculate)
        return tvBmiNum.text.toString()
    }

    @Test
    fun bmiGivesItsBandIdealWeightAndWaterAndRefusesImpossibleInput() {
        val bmi = start(BmiCalculatorActivity::class.java)
        // The defaults fit 170 cm and 65 kg: 65 / 1.7² ≈ 22.5; 18.5 × 2.89 ≈ 53.5 and 23.9 × 2.89
        // ≈ 69.1 kg; 65 × 35 = 2275 ml, about 9 cups of 250 ml.
        assertEquals("22.5", bmi.tvBmiNum.text.toString())
        assertEquals("理想健康体重：53.5 ~ 69.1 kg", bmi.tvIdealWeight.text.toString())
        assertEquals("约 2275 ml / 天 (约 9 杯水)", bmi.tvWaterAmount.text.toString())

        // At 200 cm, BMI is weight / 4: 73.6 gives 18.4, 74 gives 18.5, 96 gives 24.0 and 112
        // gives 28.0. 95.9 gives 23.975, which displays as 24.0 but is still standard, so the band
        // uses the unrounded value.
        val bands = listOf("73.6" to "偏瘦", "74" to "标准健康", "95.9" to "标准健康", "96" to "超重偏胖", "112" to "肥胖")
        for ((weight, band) in bands) {
            bmi.bmi("200", weight)
            assertTrue(bmi.tvBmiStatus.text.contains(band))
        }
        // The last run, 112 kg, is in the obese band, and the number is shown in red.
        assertEquals(Color.parseColor("#EF4444"), bmi.tvBmiNum.currentTextColor)

        // Height 251 cm and weight 19 kg are both refused with a toast. The number keeps the 28.0
        // from the 200 cm, 112 kg run, so refused input leaves the previous result on screen.
        assertEquals("28.0", bmi.bmi("251", "60"))
        assertEquals("请输入合理的身高体重数值", ShadowToast.getTextOfLatestToast())
        assertEquals("28.0", bmi.bmi("170", "19"))
        click(bmi, R.id.ivClose)
        assertTrue(bmi.isFinishing)
    }

    private fun CvdRiskAssessmentActivity.score(): String {
        click(this, R.id.btnCalculate)
        return tvScoreNum.text.toString()
    }

    @Test
    fun cvdRiskAddsUpItsPointsIntoABand() {
        val cvd = start(CvdRiskAssessmentActivity::class.java)
        assertTrue(cvd.optMale.isSelected && cvd.optBp2.isSelected && !cvd.optBp1.isSelected)
        assertEquals(View.GONE, cvd.cardResult.visibility)
        // The scores seen here fall into bands: 1 is low, 8 moderate, 16 high and 32 very high,
        // where the progress bar reads 98. The result card stays hidden until the first
        // calculation.
        assertEquals("综合危险分: 8", cvd.score())
        assertEquals(View.VISIBLE, cvd.cardResult.visibility)
        assertEquals("中度危险 (5% ~ 9.9%)", cvd.tvRiskLevel.text.toString())

        click(cvd, R.id.optBp1)
        cvd.etAge.setText("39")
        assertEquals("综合危险分: 1", cvd.score())
        assertEquals("低度危险 (< 5%)", cvd.tvRiskLevel.text.toString())

        // The options behave as single-choice groups, so picking optFemale deselects optMale.
        click(cvd, R.id.optFemale)
        cvd.etAge.setText("75")
        click(cvd, R.id.optBp4)
        click(cvd, R.id.optSugar3)
        click(cvd, R.id.optBmi3)
        click(cvd, R.id.optSmokeYes)
        assertTrue(cvd.optFemale.isSelected && !cvd.optMale.isSelected && cvd.optSmokeYes.isSelected && cvd.optBmi3.isSelected)
        assertEquals("综合危险分: 32", cvd.score())
        assertEquals("极高危险 (≥ 20%)", cvd.tvRiskLevel.text.toString())
        assertEquals(98, cvd.pbRisk.progress)

        cvd.etAge.setText("44")
        click(cvd, R.id.optSmokeNo)
        click(cvd, R.id.optSugar2)
        click(cvd, R.id.optBmi2)
        assertEquals("综合危险分: 14", cvd.score())
        // One press of btnAgePlus from age 44 raises the score from 14 to 16 and moves the band
        // from moderate to high.
        click(cvd, R.id.btnAgePlus)
        assertEquals("综合危险分: 16", cvd.score())
        assertEquals("高度危险 (10% ~ 20%)", cvd.tvRiskLevel.text.toString())
    }

    @Test
    fun cvdAgeStaysWithin20And100() {
        val cvd = start(CvdRiskAssessmentActivity::class.java)
        cvd.etAge.setText("100")
        click(cvd, R.id.btnAgePlus)
        assertEquals("100", cvd.etAge.text.toString())
        cvd.etAge.setText("20")
        click(cvd, R.id.btnAgeMinus)
        assertEquals("20", cvd.etAge.text.toString())
        // The plus and minus buttons clamp at 100 and 20. A typed 101 is refused only when
        // calculating, with a toast, and the result card stays hidden.
        cvd.etAge.setText("101")
        cvd.score()
        assertEquals("请输入正确的年龄 (20~100)", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, cvd.cardResult.visibility)
    }

    @Test
    fun emergencyGuideShowsAndCloses() {
        val guide = start(EmergencyGuideActivity::class.java)
        assertTrue(guide.findViewById<View>(R.id.btn_back).isShown)
        click(guide, R.id.btn_back)
        assertTrue(guide.isFinishing)
    }
}
