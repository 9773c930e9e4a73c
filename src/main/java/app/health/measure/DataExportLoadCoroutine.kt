/*
 * Fills the data-export screen with three record totals and a mixed preview list. Records and
 * counts are read on the IO dispatcher, and views are updated once withContext returns. Up to
 * eight blood and eight sugar records become RecentRecordItem rows with a level label, color and
 * icon. These rows are sorted together, capped at twelve and handed to the fragment's preview
 * adapter.
 */
package app.health.measure

import android.graphics.Color
import android.view.View
import androidx.room.Room
import app.food.seed.RecordDatabaseHolder
import app.food.seed.RecordUtils
import app.holder.RecentRecordItem
import com.britezo.xyxtjczj.R
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.ui.home.DataExportFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class DataExportLoadCoroutine(val fragment: DataExportFragment) {

    suspend fun load() {
        // requireContext throws if the fragment is detached, so load must run while it is
        // attached.
        val ctx = fragment.requireContext()

        if (RecordDatabaseHolder.database == null) {
            RecordDatabaseHolder.database =
                Room.databaseBuilder(ctx.applicationContext, RecordDataBase::class.java, "recordData")
                    .fallbackToDestructiveMigration()
                    .build()
        }
        val db = RecordDatabaseHolder.database!!
        // Declared outside withContext so the sum computed on the IO thread can be read
        // afterwards.
        var otherCount = 0
        withContext(Dispatchers.IO) {
            fragment.bloodRecords = db.bloodRecordDao().getAllRecords() ?: emptyList()
            fragment.sugarRecords = db.sugarRecordDao().getAll() ?: emptyList()
            val sportCount = db.otherRecordDao().countByType(3)
            val weightCount = db.otherRecordDao().countByType(2)
            otherCount = weightCount + sportCount
        }

        fragment.tvBloodCount.setText(fragment.bloodRecords.size.toString())
        fragment.tvSugarCount.setText(fragment.sugarRecords.size.toString())
        fragment.tvOtherCount.setText(otherCount.toString())

        val mix = ArrayList<RecentRecordItem>()
        for (b in fragment.bloodRecords.take(8)) {
            // The level from classifyBloodPressure picks label, color and icon. Levels 0 and 1
            // share the ic_blood icon, and any level other than 0, 1 or 2 falls to the last branch
            // of each.
            val levelValue = RecordUtils.classifyBloodPressure(b.sbp, b.dbp)
            val label = when (levelValue) {
                0 -> "\u4f4e\u8840\u538b"
                1 -> "\u6b63\u5e38"
                2 -> "\u504f\u9ad8"
                else -> "\u9ad8\u8840\u538b"
            }
            val color = when (levelValue) {
                0 -> Color.parseColor("#1D4ED8")
                1 -> Color.parseColor("#15803D")
                2 -> Color.parseColor("#B45309")
                else -> Color.parseColor("#B91C1C")
            }
            val icon = if (levelValue == 0 || levelValue == 1) R.drawable.ic_blood else if (levelValue == 2) R.drawable.ic_sort_warning else R.drawable.ic_sort_danger
            mix.add(RecentRecordItem(1, "${b.sbp} / ${b.dbp} mmHg", b.time, label, color, icon))
        }

        // Sugar values are stored as tenths of mmol/L
        for (su in fragment.sugarRecords.take(8)) {
            val rawMmol = su.value
            // Bands are checked in order, so a stored 65 passes 60, fits within 70, is displayed
            // as 6.5 mmol/L and gets the third label.
            val label = when {
                rawMmol < 39 -> "\u4f4e\u8840\u7cd6"
                rawMmol <= 60 -> "\u6b63\u5e38"
                rawMmol <= 70 -> "\u504f\u9ad8"
                else -> "\u9ad8\u8840\u7cd6"
            }
            // Color and icon use closed ranges, so a value under 39 falls to else and gets the
            // same color and icon as one over 70.
            val msgColor = when {
                rawMmol in 39..60 -> Color.parseColor("#15803D")
                rawMmol in 61..70 -> Color.parseColor("#B45309")
                else -> Color.parseColor("#B91C1C")
            }
            val icon = if (rawMmol in 39..60) R.drawable.ic_blood else if (rawMmol in 61..70) R.drawable.ic_sort_warning else R.drawable.ic_sort_danger
            mix.add(RecentRecordItem(2, String.format(Locale.getDefault(), "%.1f mmol/L", rawMmol / 10.0), su.time, label, msgColor, icon))
        }

        if (mix.size > 1) {
            mix.sortWith(ValueDescComparator())
        }
        // At most 16 rows exist (8 + 8), and only the first 12 after sorting are shown. An empty
        // result makes tvEmpty visible.
        val preview = mix.take(12)
        fragment.previewAdapter.records = preview
        fragment.previewAdapter.notifyDataSetChanged()
        fragment.tvEmpty.setVisibility(if (preview.isEmpty()) View.VISIBLE else View.GONE)
    }
}
