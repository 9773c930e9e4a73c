/*
 * Offers a picker for blood sugar in tenths of mmol/L and either inserts a new record or updates
 * the one passed in. Both save paths report back through one callback whose insert and update both
 * end in done(), which posts the refresh and feedback events and closes the screen.
 */
package com.britezo.xyxtjczj.ui.sugar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.food.seed.RecordUtils
import app.food.seed.SugarRecordUpdateObserver
import app.food.seed.SugarRecordUpdater
import app.food.seed.callback.SugarRecordCallback
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.bean.EB_ClickEvent
import com.britezo.xyxtjczj.bean.EB_FlushRecord
import com.britezo.xyxtjczj.bean.SugarRecordInfo
import com.britezo.xyxtjczj.db.AppDatabase
import com.shawnlin.numberpicker.NumberPicker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Screen for entering a blood sugar reading, or changing the one passed in the "data" extra. The
 * picker works in tenths of mmol/L, the unit the record stores.
 */
class AddSugarRecordActivity : AppCompatActivity() {

    companion object {
        /**
         * Pass null to create a new reading, or an existing record to edit it; the record travels
         * as a Serializable extra.
         */
        fun start(context: Context, info: SugarRecordInfo?) {
            context.startActivity(Intent(context, AddSugarRecordActivity::class.java).putExtra("data", info))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_value_record)
        // Null when no record was passed, and a null record selects insert mode on confirm.
        val record = intent.getSerializableExtra("data") as SugarRecordInfo?
        val picker = findViewById<NumberPicker>(R.id.npValue)
        // 1.0 to 33.3 mmol/L, opening at 5.6.
        picker.minValue = 10
        picker.maxValue = 333
        // Shows the stored integer divided by ten with one decimal, so 56 displays as "5.6" in a
        // locale that uses a point.
        picker.formatter = NumberPicker.Formatter { String.format(Locale.getDefault(), "%.1f", it / 10.0) }
        // An edited record opens at its stored value, and a new one opens at 56, which is 5.6
        // mmol/L.
        picker.value = record?.value ?: 56
        findViewById<TextView>(R.id.tvTitle).text = "添加血糖数据"
        findViewById<TextView>(R.id.tvUnit).text = "mmol/L"
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            val dao = AppDatabase.getDatabase(this).sugarRecordDao()
            // One callback serves both paths, so insert and update finish the screen the same way.
            val saved = object : SugarRecordCallback {
                override fun insert(id: Long) = done()
                override fun update() = done()
            }
            if (record == null) {
                val newRecord = SugarRecordInfo()
                newRecord.time = System.currentTimeMillis()
                newRecord.value = picker.value
                RecordUtils.insertSugarRecord(dao, newRecord, saved)
            } else {
                // Changes only value on the passed record; its id and time stay, so the update
                // targets the same row and keeps the original timestamp.
                record.value = picker.value
                // The update runs on an IO thread, and its result is observed on the main thread
                // so done() can post events and finish the activity.
                Observable.create(SugarRecordUpdater(dao, record))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SugarRecordUpdateObserver(saved))
            }
        }
    }

    /**
     * The refresh event is posted before the screen closes, so the listening screens reload with
     * the saved value.
     */
    private fun done() {
        EventBus.getDefault().post(EB_FlushRecord())
        EventBus.getDefault().post(EB_ClickEvent(true, true))
        finish()
    }
}
