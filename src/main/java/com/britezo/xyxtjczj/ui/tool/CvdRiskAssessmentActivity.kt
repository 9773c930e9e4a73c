/*
 * Collects answers for a cardiovascular risk questionnaire and keeps the option views' selected
 * state in step with them. onCreate makes the window draw edge to edge, binds every view, and
 * attaches a listener to each option, passing this activity and, for the three grouped choices,
 * the option's position. The answers live in the public fields male, smoker, bmiChoice, bpChoice
 * and sugarChoice; refreshSelections copies them onto the options, so any change to those fields
 * shows on screen only after it is called. The result card, score, progress bar and advice views
 * are bound here as public fields but no method of this class writes to them.
 */
package com.britezo.xyxtjczj.ui.tool

import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.food.seed.AdLoader
import app.listeners.tool.AgeDecreaseClickListener
import app.listeners.tool.AgeIncreaseClickListener
import app.listeners.tool.CvdRiskBmiChoiceClickListener
import app.listeners.tool.CvdRiskBpChoiceClickListener
import app.listeners.tool.CvdCalculateListener
import app.listeners.tool.CvdRiskCloseListener
import app.listeners.tool.CvdRiskMaleClickListener
import app.listeners.tool.CvdRiskNonSmokerClickListener
import app.listeners.tool.CvdRiskSugarChoiceClickListener
import app.listeners.tool.CvdRiskFemaleClickListener
import app.listeners.tool.CvdRiskSmokerClickListener
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener
import com.britezo.xyxtjczj.R

/**
 * 心血管疾病风险评估页面。
 */
class CvdRiskAssessmentActivity : AppCompatActivity() {

    /**
     * Questionnaire state read by refreshSelections. The three indexes are zero-based positions in
     * the matching option lists, so bpChoice = 1 starts on the second blood-pressure option.
     */
    var male = true
    var smoker = false
    /**
     * An index outside a group's range, such as 3 for the three BMI options, leaves every option
     * in that group unselected, because refreshSelections only compares by equality.
     */
    var bmiChoice = 0
    var bpChoice = 1
    var sugarChoice = 0

    lateinit var scrollView: ScrollView
    lateinit var optMale: TextView
    lateinit var optFemale: TextView
    lateinit var etAge: EditText
    lateinit var btnAgeMinus: Button
    lateinit var btnAgePlus: Button

    /**
     * Kept in display order so that list position 0, 1, 2 matches the value stored in bmiChoice;
     * the blood pressure and sugar groups follow the same rule.
     */
    lateinit var optBmi1: TextView
    lateinit var optBmi2: TextView
    lateinit var optBmi3: TextView

    lateinit var optBp1: TextView
    lateinit var optBp2: TextView
    lateinit var optBp3: TextView
    lateinit var optBp4: TextView

    lateinit var optSugar1: TextView
    lateinit var optSugar2: TextView
    lateinit var optSugar3: TextView

    lateinit var optSmokeNo: TextView
    lateinit var optSmokeYes: TextView

    lateinit var cardResult: CardView
    lateinit var tvRiskLevel: TextView
    lateinit var tvScoreNum: TextView
    lateinit var pbRisk: ProgressBar
    lateinit var tvAdviceContent: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because
        // statusBarColor and navigationBarColor only take effect with that combination; the layout
        // flags let the content extend under the now transparent status bar.
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                          android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = (android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                               android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.BLACK

        setContentView(R.layout.activity_cvd_risk_assessment)

        // 进入页面时加载广告
        AdLoader.getInstance().loadInterstitialAd(
            this, 3, "进入心血管风险评估页面", object : ADSDKListener {
                override fun success() {}
                override fun show() {}
                override fun error(code: Int, msg: String?) {}
                override fun skip() {}
            }
        )

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(CvdRiskCloseListener(this))

        scrollView = findViewById(com.kwad.sdk.R.id.scrollView)
        optMale = findViewById(R.id.optMale)
        optFemale = findViewById(R.id.optFemale)
        etAge = findViewById(R.id.etAge)
        btnAgeMinus = findViewById(R.id.btnAgeMinus)
        btnAgePlus = findViewById(R.id.btnAgePlus)

        optBmi1 = findViewById(R.id.optBmi1)
        optBmi2 = findViewById(R.id.optBmi2)
        optBmi3 = findViewById(R.id.optBmi3)

        optBp1 = findViewById(R.id.optBp1)
        optBp2 = findViewById(R.id.optBp2)
        optBp3 = findViewById(R.id.optBp3)
        optBp4 = findViewById(R.id.optBp4)

        optSugar1 = findViewById(R.id.optSugar1)
        optSugar2 = findViewById(R.id.optSugar2)
        optSugar3 = findViewById(R.id.optSugar3)

        optSmokeNo = findViewById(R.id.optSmokeNo)
        optSmokeYes = findViewById(R.id.optSmokeYes)

        cardResult = findViewById(R.id.cardResult)
        tvRiskLevel = findViewById(R.id.tvRiskLevel)
        tvScoreNum = findViewById(R.id.tvScoreNum)
        pbRisk = findViewById(R.id.pbRisk)
        tvAdviceContent = findViewById(R.id.tvAdviceContent)

        // Each listener receives this activity; the grouped options below also receive their
        // position in the group.
        optMale.setOnClickListener(CvdRiskMaleClickListener(this))
        optFemale.setOnClickListener(CvdRiskFemaleClickListener(this))

        btnAgeMinus.setOnClickListener(AgeDecreaseClickListener(this))
        btnAgePlus.setOnClickListener(AgeIncreaseClickListener(this))

        // forEachIndexed hands out 0, 1, 2 in list order, so each option carries the same index
        // that refreshSelections later compares against bmiChoice.
        listOf(optBmi1, optBmi2, optBmi3).forEachIndexed { i, view -> view.setOnClickListener(CvdRiskBmiChoiceClickListener(this, i)) }
        listOf(optBp1, optBp2, optBp3, optBp4).forEachIndexed { i, view -> view.setOnClickListener(CvdRiskBpChoiceClickListener(this, i)) }
        listOf(optSugar1, optSugar2, optSugar3).forEachIndexed { i, view -> view.setOnClickListener(CvdRiskSugarChoiceClickListener(this, i)) }

        optSmokeNo.setOnClickListener(CvdRiskNonSmokerClickListener(this))
        optSmokeYes.setOnClickListener(CvdRiskSmokerClickListener(this))

        // Shows the initial answers (male, non-smoker, first BMI and sugar option, second blood
        // pressure option) before any click; the calculate listener is attached only after this.
        refreshSelections()
        findViewById<Button>(R.id.btnCalculate).setOnClickListener(CvdCalculateListener(this))
    }

    /**
     * 同步问卷选项选中态。
     */
    fun refreshSelections() {
        // The two gender options are driven by one boolean, so exactly one of them is selected for
        // either value of male.
        optMale.isSelected = male
        optFemale.isSelected = !male

        // Within each group at most one option ends up selected: the one whose position equals the
        // stored index.
        listOf(optBmi1, optBmi2, optBmi3).forEachIndexed { i, v -> v.isSelected = (i == bmiChoice) }
        listOf(optBp1, optBp2, optBp3, optBp4).forEachIndexed { i, v -> v.isSelected = (i == bpChoice) }
        listOf(optSugar1, optSugar2, optSugar3).forEachIndexed { i, v -> v.isSelected = (i == sugarChoice) }

        // Same pairing as gender: one smoking option is always selected, chosen by the single
        // smoker flag.
        optSmokeNo.isSelected = !smoker
        optSmokeYes.isSelected = smoker
    }

    companion object {
        const val ZERO = 0
    }
}
