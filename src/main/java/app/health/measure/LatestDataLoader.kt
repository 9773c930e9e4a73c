/*
 * Fills the latest-reading cards of the health measure screen from the Room record database. load
 * creates the shared database in RecordDatabaseHolder if none exists yet, then runs four queries
 * one after another on the IO dispatcher. Each withContext returns to the caller's dispatcher
 * before any view is touched. Each card shows the first record of its list, or dashes and an
 * untested tag when the list is empty. The blood pressure and sugar cards also get a coloured
 * category tag.
 */
package app.health.measure

import android.graphics.Color
import androidx.room.Room
import app.food.seed.RecordDatabaseHolder
import app.food.seed.RecordUtils
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class LatestDataLoader(private val fragment: HealthMeasureFragment) {

    /**
     * Must run in a coroutine on the main thread while the fragment is attached, since
     * requireContext throws otherwise and the views are updated directly.
     */
    suspend fun load() {
        val context = fragment.requireContext()
        // Only the first caller to find the holder empty builds the database, using the
        // application context. fallbackToDestructiveMigration makes Room drop and recreate the
        // tables on a schema version mismatch instead of failing.
        if (RecordDatabaseHolder.database == null) {
            RecordDatabaseHolder.database = Room.databaseBuilder(
                context.applicationContext,
                RecordDataBase::class.java,
                "recordData"
            ).fallbackToDestructiveMigration().build()
        }
        val db = RecordDatabaseHolder.database!!

        // A null result becomes an empty list, so the code below only has to test for emptiness.
        val bloods = withContext(Dispatchers.IO) {
            db.bloodRecordDao().getAllRecords() ?: emptyList()
        }
        val sugars = withContext(Dispatchers.IO) {
            db.sugarRecordDao().getAll() ?: emptyList()
        }
        val heartRate = withContext(Dispatchers.IO) {
            // Heart rate and oxygen readings come from the same other-record table and are told
            // apart only by the type number passed to getByType.
            db.otherRecordDao().getByType(3) ?: emptyList()
        }
        val spo2 = withContext(Dispatchers.IO) {
            db.otherRecordDao().getByType(2) ?: emptyList()
        }

        //血压分型
        if (bloods.isNotEmpty()) {
            // The first element of the list is the one displayed as the latest reading.
            val last = bloods.first()
            fragment.tvBloodLatestValue.text = "${last.sbp} / ${last.dbp} mmHg"
            // Category codes 0, 1 and 2 each get their own tag; any other value falls through to
            // the hypertension tag.
            when (RecordUtils.classifyBloodPressure(last.sbp, last.dbp)) {
                0 -> {
                    fragment.tvBloodTag.setText("低血压")
                    fragment.tvBloodTag.setTextColor(Color.parseColor("#1D4ED8"))
                    fragment.tvBloodTag.setBackgroundColor(Color.parseColor("#DBEAFE"))
                }
                1 -> {
                    fragment.tvBloodTag.setText("正常理想")
                    fragment.tvBloodTag.setTextColor(Color.parseColor("#15803D"))
                    fragment.tvBloodTag.setBackgroundResource(R.drawable.bg_tag_healthy)
                }
                2 -> {
                    fragment.tvBloodTag.setText("正常高值")
                    fragment.tvBloodTag.setTextColor(Color.parseColor("#B45309"))
                    fragment.tvBloodTag.setBackgroundResource(R.drawable.bg_tag_warning)
                }
                else -> {
                    fragment.tvBloodTag.setText("高血压")
                    fragment.tvBloodTag.setTextColor(Color.parseColor("#B91C1C"))
                    fragment.tvBloodTag.setBackgroundResource(R.drawable.bg_tag_danger)
                }
            }
        } else {
            // With no records, the card shows dashes and a grey untested tag on a flat background
            // colour.
            fragment.tvBloodLatestValue.text = "-- / -- mmHg"
            fragment.tvBloodTag.setText("未检测")
            fragment.tvBloodTag.setTextColor(Color.parseColor("#8A94A6"))
            fragment.tvBloodTag.setBackgroundColor(Color.parseColor("#F4F7FC"))
        }

        // ---------- 血糖 ----------
        if (sugars.isNotEmpty()) {
            val last = sugars.first()
            val value = last.value   // e.g. 48
            // The stored integer is in tenths of mmol/L, so 48 displays as 4.8 mmol/L. The decimal
            // separator follows the device locale.
            fragment.tvSugarLatestValue.text = String.format(Locale.getDefault(), "%.1f mmol/L", value / 10.0)
            // The branches are tested in order on the raw value: below 39 is low, 39 to 60 is
            // normal fasting, 61 to 70 is elevated, and above 70 is high. For example, 65 fails
            // the first two tests and matches value <= 70.
            when {
                value < 39 -> {
                    fragment.tvSugarTag.setText("低血糖")
                    fragment.tvSugarTag.setTextColor(Color.parseColor("#1D4ED8"))
                    fragment.tvSugarTag.setBackgroundColor(Color.parseColor("#DBEAFE"))
                }
                value <= 60 -> {
                    fragment.tvSugarTag.setText("空腹正常")
                    fragment.tvSugarTag.setTextColor(Color.parseColor("#15803D"))
                    fragment.tvSugarTag.setBackgroundResource(R.drawable.bg_tag_healthy)
                }
                value <= 70 -> {
                    fragment.tvSugarTag.setText("偏高")
                    fragment.tvSugarTag.setTextColor(Color.parseColor("#B45309"))
                    fragment.tvSugarTag.setBackgroundResource(R.drawable.bg_tag_warning)
                }
                else -> {
                    fragment.tvSugarTag.setText("高血糖")
                    fragment.tvSugarTag.setTextColor(Color.parseColor("#B91C1C"))
                    fragment.tvSugarTag.setBackgroundResource(R.drawable.bg_tag_danger)
                }
            }
        } else {
            fragment.tvSugarLatestValue.text = "--.- mmol/L"
            fragment.tvSugarTag.setText("未检测")
            fragment.tvSugarTag.setTextColor(Color.parseColor("#8A94A6"))
            fragment.tvSugarTag.setBackgroundColor(Color.parseColor("#F4F7FC"))
        }

        // ---------- 心率 ----------
        if (heartRate.isNotEmpty()) {
            // Heart rate and oxygen values are printed exactly as stored, with no scaling and no
            // category tag.
            fragment.tvHeartLatestValue.text = "${heartRate.first().value} bpm"
        } else {
            fragment.tvHeartLatestValue.text = "-- bpm"
        }

        // ---------- 血氧 ----------
        if (spo2.isNotEmpty()) {
            fragment.tvOxLatestValue.text = "${spo2.first().value} %"
        } else {
            fragment.tvOxLatestValue.text = "-- %"
        }
    }
}
