package com.britezo.xyxtjczj.ui.test

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.ui.blood.AddBloodRecordActivity
import com.britezo.xyxtjczj.ui.sugar.AddOtherRecordActivity
import com.britezo.xyxtjczj.ui.sugar.AddSugarRecordActivity

/**
 * Measurement screen for the "type" extra (0 blood pressure, 1 sugar, 2 SpO2, 3 heart rate). The app
 * reads no sensor: it asks for a home device's reading and opens the entry screen of that type.
 */
class TestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        val type = intent.getIntExtra("type", 0)
        findViewById<TextView>(R.id.tvTitle).text = when (type) {
            0 -> "血压测量"
            1 -> "血糖测量"
            2 -> "血氧测量"
            else -> "心率测量"
        }
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            when (type) {
                0 -> AddBloodRecordActivity.start(this, null)
                1 -> AddSugarRecordActivity.start(this, null)
                else -> AddOtherRecordActivity.launcher(this, type)
            }
            finish()
        }
    }
}
