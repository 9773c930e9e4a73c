/*
 * Lets the user pick one reading from a number picker whose range, starting value, title and unit
 * depend on the "type" extra. Confirm stores the value with the current time through RecordUtils.
 * When the insert callback fires, the screen posts a reload event and a click-feedback event, then
 * closes.
 */
package com.britezo.xyxtjczj.ui.sugar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.food.seed.RecordUtils
import app.food.seed.callback.OtherRecordCallback
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.bean.EB_ClickEvent
import com.britezo.xyxtjczj.bean.EB_FlushRecord
import com.britezo.xyxtjczj.bean.OtherRecordInfo
import com.britezo.xyxtjczj.db.AppDatabase
import com.shawnlin.numberpicker.NumberPicker
import org.greenrobot.eventbus.EventBus

/**
 * Screen for entering a heart rate (type 3, bpm) or blood oxygen (type 2, %) reading.
 */
class AddOtherRecordActivity : AppCompatActivity() {

    companion object {
        /**
         * Callers pass 2 for blood oxygen; any other type opens the heart rate form.
         */
        fun launcher(context: Context, type: Int) {
            context.startActivity(Intent(context, AddOtherRecordActivity::class.java).putExtra("type", type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_value_record)
        // A missing extra defaults to 3, so the screen falls back to heart rate.
        val type = intent.getIntExtra("type", 3)
        val picker = findViewById<NumberPicker>(R.id.npValue)
        // Only 2 selects blood oxygen, with a range of 70 to 100% starting at 98; every other
        // value gets heart rate, 30 to 220 bpm starting at 75.
        if (type == 2) {
            picker.minValue = 70
            picker.maxValue = 100
            picker.value = 98
            findViewById<TextView>(R.id.tvTitle).text = "添加血氧数据"
            findViewById<TextView>(R.id.tvUnit).text = "%"
        } else {
            picker.minValue = 30
            picker.maxValue = 220
            picker.value = 75
            findViewById<TextView>(R.id.tvTitle).text = "添加心率数据"
            findViewById<TextView>(R.id.tvUnit).text = "bpm"
        }
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            val record = OtherRecordInfo()
            // The reading is stamped with the moment confirm is pressed, not the moment the screen
            // opened.
            record.time = System.currentTimeMillis()
            record.value = picker.value
            // Saves the type read at launch, so a form opened with type 2 and left at 98 stores
            // value 98 with type 2.
            record.type = type
            RecordUtils.insertOtherRecord(AppDatabase.getDatabase(this).otherRecordDao(), record, object : OtherRecordCallback {
                // The refresh event goes out first so listening screens reload, then the click
                // event for feedback, and only then does the screen close.
                override fun insert(id: Long) {
                    EventBus.getDefault().post(EB_FlushRecord())
                    EventBus.getDefault().post(EB_ClickEvent(true, true))
                    finish()
                }
            })
        }
    }
}
