/*
 * Shows the latest blood pressure (mmHg), blood sugar (mmol/L), heart rate (bpm) and blood oxygen
 * (%) values and attaches a listener object to each card control. onViewCreated binds the six
 * public TextViews, gives a listener built with this fragment to each control, writes placeholder
 * text, and then starts a LatestDataLoader. onResume starts another load, so a load begins each
 * time the fragment resumes. startMeasure is public and opens the measuring screen for an integer
 * type.
 */
package com.britezo.xyxtjczj.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.health.measure.MeasureTypeOneHistoryListener
import app.health.measure.HealthMeasureHelpClickListener
import app.health.measure.MeasureTypeTwoHistoryListener
import app.health.measure.MeasureTypeTwoListener
import app.health.measure.LatestDataLoader
import app.health.measure.MeasureTypeOneListener
import app.health.measure.MeasureTypeThreeListener
import app.health.measure.MeasureTypeThreeRetryListener
import app.health.measure.MeasureTypeZeroListener
import app.health.measure.MeasureTypeZeroRetryListener
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.ui.blood.AddBloodRecordActivity
import com.britezo.xyxtjczj.ui.sugar.AddOtherRecordActivity
import com.britezo.xyxtjczj.ui.sugar.AddSugarRecordActivity
import com.britezo.xyxtjczj.ui.test.TestActivity
import kotlinx.coroutines.launch

class HealthMeasureFragment : Fragment() {
    /**
     * These fields are public and lateinit so code holding the fragment can read or set them. They
     * are assigned only in onViewCreated, and any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvBloodLatestValue: TextView
    lateinit var tvBloodTag: TextView
    lateinit var tvSugarLatestValue: TextView
    lateinit var tvSugarTag: TextView
    lateinit var tvHeartLatestValue: TextView
    lateinit var tvOxLatestValue: TextView

    companion object {
        /**
         * This is the base for the type codes in startMeasure: 0 opens the blood record screen, 1
         * opens the sugar record screen, and any other value is passed on to the other-record
         * screen.
         */
        const val initialValue = 0
    }

    /**
     * Opens TestActivity with the type in the "type" extra. If requireActivity or startActivity
     * throws, the catch opens a manual entry screen instead. For example, type 2 matches neither 0
     * nor 1, so the catch calls AddOtherRecordActivity.launcher with 2.
     */
    fun startMeasure(type: Int) {
        try {
            val context: Context = requireActivity()
            context.startActivity(
                Intent(context, TestActivity::class.java).putExtra(
                    "type",
                    type
                )
            )
        } catch (e: Exception) {
            // Fall back to manual record entry when the measure screen cannot be opened
            when (type) {
                initialValue -> {
                    AddBloodRecordActivity.start(requireActivity(), null)
                }

                (initialValue + 1) -> {
                    AddSugarRecordActivity.start(requireActivity(), null)
                }

                else -> {
                    AddOtherRecordActivity.launcher(requireActivity(), type)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_health_detection, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The load runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed. On first display, this load follows the one launched at the end of
        // onViewCreated.
        lifecycleScope.launch { LatestDataLoader(this@HealthMeasureFragment).load() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化视图组件
        tvBloodLatestValue = view.findViewById(R.id.tvBloodLatestValue)
        tvBloodTag = view.findViewById(R.id.tvBloodTag)
        tvSugarLatestValue = view.findViewById(R.id.tvSugarLatestValue)
        tvSugarTag = view.findViewById(R.id.tvSugarTag)

        tvHeartLatestValue = view.findViewById(R.id.tvHeartLatestValue)
        tvOxLatestValue = view.findViewById(R.id.tvOxLatestValue)

        // 帮助按钮点击事件
        view.findViewById<View>(R.id.help_btn).setOnClickListener(
            HealthMeasureHelpClickListener(
                this

            )
        )

        // 血压检测相关按钮点击事件
        view.findViewById<View>(R.id.blood_measure_btn).setOnClickListener(
            MeasureTypeZeroListener(
                this

            )
        )
        // findViewById<Button> casts the found view, so these ids must be Buttons in the layout or
        // a ClassCastException is thrown.
        view.findViewById<Button>(R.id.blood_measure_retry_btn).setOnClickListener(
            MeasureTypeZeroRetryListener(
                this

            )
        )
        view.findViewById<View>(R.id.blood_history_layout).setOnClickListener(
            MeasureTypeOneHistoryListener(
                this

            )
        )
        view.findViewById<Button>(R.id.blood_manual_input_btn).setOnClickListener(
            MeasureTypeOneListener(
                this

            )
        )

        // 心率检测相关按钮点击事件
        view.findViewById<View>(R.id.heart_measure_btn).setOnClickListener(
            MeasureTypeThreeRetryListener(this)
        )
        view.findViewById<Button>(R.id.heart_manual_input_btn).setOnClickListener(
            MeasureTypeThreeListener(
                this
            )
        )

        // 血氧检测相关按钮点击事件
        view.findViewById<View>(R.id.blood_oxygen_history_layout).setOnClickListener(
            MeasureTypeTwoHistoryListener(
                this

            )
        )
        view.findViewById<Button>(R.id.blood_oxygen_measure_btn).setOnClickListener(
            MeasureTypeTwoListener(
                this
            )
        )

        // The dashes and the not-measured tags stay visible until something replaces them after
        // the load below starts.
        tvBloodLatestValue.text = "-- / -- mmHg"
        tvBloodTag.text = "未检测"
        tvBloodTag.setTextColor(Color.parseColor("#8A94A6"))
        tvBloodTag.setBackgroundColor(Color.parseColor("#F4F7FC"))

        tvSugarLatestValue.text = "--.- mmol/L"
        tvSugarTag.text = "未检测"
        tvSugarTag.setTextColor(Color.parseColor("#8A94A6"))
        tvSugarTag.setBackgroundColor(Color.parseColor("#F4F7FC"))

        tvHeartLatestValue.text = "-- bpm"
        tvOxLatestValue.text = "-- %"


        // The load starts only after the views are bound and the placeholders are written.
        // Anything reading the lateinit fields through this fragment then finds them initialised.
        lifecycleScope.launch { LatestDataLoader(this@HealthMeasureFragment).load() }
    }
}
