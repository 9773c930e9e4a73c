/*
 * Computes a BMI value, a healthy weight range and a daily water amount from the height and weight
 * fields, and writes them into text views. onCreate binds the views, attaches the close and
 * recalculate listeners, each built with this activity, then runs calculate once so the page opens
 * with a result. calculate reads the fields fresh on every call and keeps no state between calls
 * apart from the text and colour it leaves on the views.
 */
package com.britezo.xyxtjczj.ui.tool

import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.food.seed.AdLoader
import app.listeners.tool.BmiCloseListener
import app.listeners.tool.BmiRecalculateClickListener
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener
import com.britezo.xyxtjczj.R
import java.util.Locale

/**
 * BMI 计算器页面：根据身高体重计算 BMI、理想体重与每日饮水量。
 */
class BmiCalculatorActivity : AppCompatActivity() {
    /**
     * Bound in onCreate before calculate first runs; calculate reads the two input fields and
     * writes the four text views, so calling it earlier would hit uninitialised lateinit
     * properties.
     */
    lateinit var etHeight: EditText
    lateinit var etWeight: EditText
    lateinit var tvBmiNum: TextView
    lateinit var tvBmiStatus: TextView
    lateinit var tvIdealWeight: TextView
    lateinit var tvWaterAmount: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bmi_calculator)

        // 进入页面时加载广告
        AdLoader.getInstance().loadInterstitialAd(
            this, 5, "进入BMI计算页面", object : ADSDKListener {
                override fun success() {}
                override fun show() {}
                override fun error(code: Int, msg: String?) {}
                override fun skip() {}
            }
        )

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(BmiCloseListener(this))

        etHeight = findViewById(R.id.etHeight)
        etWeight = findViewById(R.id.etWeight)
        tvBmiNum = findViewById(R.id.tvBmiNum)
        tvBmiStatus = findViewById(R.id.tvBmiStatus)
        tvIdealWeight = findViewById(R.id.tvIdealWeight)
        tvWaterAmount = findViewById(R.id.tvWaterAmount)

        findViewById<Button>(R.id.btnRecalculate).setOnClickListener(BmiRecalculateClickListener(this))
        // Runs with whatever the fields hold at creation; if both are empty the defaults give 65 /
        // (1.7 × 1.7) ≈ 22.5.
        calculate()
    }

    /**
     * 根据输入值计算 BMI、理想体重与饮水建议并刷新界面。
     */
    fun calculate() {
        val h = etHeight.text.toString().trim()
        val w = etWeight.text.toString().trim()

        // 无法解析时使用默认身高 170 cm、体重 65 kg
        val height = (h.toDoubleOrNull() ?: 170.0)
        val weight = (w.toDoubleOrNull() ?: 65.0)
        // Bounds are inclusive, so 50 cm or 300 kg pass; out-of-range values only show a toast and
        // return, leaving the previous results on screen.
        if (height < 50 || height > 250 || weight < 20 || weight > 300) {
            Toast.makeText(this, "请输入合理的身高体重数值", Toast.LENGTH_SHORT).show()
            return
        }

        // Height is taken in centimetres; for example 180 cm and 81 kg give 81 / (1.8 × 1.8) =
        // 25.0.
        val heightM = height / 100.0
        val bmi = weight / (heightM * heightM)
        tvBmiNum.text = String.format(Locale.getDefault(), "%.1f", bmi)

        // These are the weights that give a BMI of exactly 18.5 and 23.9 at this height; for 1.8 m
        // that is 59.9 to 77.4 kg.
        val idealMin = heightM * 18.5 * heightM
        val idealMax = heightM * 23.9 * heightM
        tvIdealWeight.text = String.format(Locale.getDefault(), "理想健康体重：%.1f ~ %.1f kg", idealMin, idealMax)

        // 35 ml per kg, truncated to an int; 65 kg gives 2275 ml, and integer division by 250
        // shows 9 cups.
        val waterMl = (weight * 35).toInt()
        tvWaterAmount.text = "约 $waterMl ml / 天 (约 ${waterMl / 250} 杯水)"

        // Branches are tested in order, so each covers the range from the previous bound up to its
        // own; 25.0 fails the first two and lands in the third. The colour set here stays on the
        // view until the next run.
        when {
            bmi < 18.5 -> {
                tvBmiNum.setTextColor(Color.parseColor("#3B82F6"))
                tvBmiStatus.text = "体型状态：偏瘦体质 (低于 18.5)"
            }
            bmi < 24.0 -> {
                tvBmiNum.setTextColor(Color.parseColor("#10B981"))
                tvBmiStatus.text = "体型状态：标准健康 (18.5 ~ 23.9)"
            }
            bmi < 28.0 -> {
                tvBmiNum.setTextColor(Color.parseColor("#F59E0B"))
                tvBmiStatus.text = "体型状态：超重偏胖 (24.0 ~ 27.9)"
            }
            else -> {
                tvBmiNum.setTextColor(Color.parseColor("#EF4444"))
                tvBmiStatus.text = "体型状态：肥胖体型 (≥ 28.0)"
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
