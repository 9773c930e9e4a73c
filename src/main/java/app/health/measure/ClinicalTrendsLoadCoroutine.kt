/*
 * Loads all blood-pressure and blood-sugar records into the fragment, then has it refresh its
 * summary. The shared Room database in RecordDatabaseHolder is created on first use. Both queries
 * run on the IO dispatcher, and updateSummary runs only after withContext returns, with both lists
 * set.
 */
package app.health.measure

import androidx.room.Room
import app.food.seed.RecordDatabaseHolder
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.ui.home.ClinicalTrendsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClinicalTrendsLoadCoroutine(val fragment: ClinicalTrendsFragment) {

    suspend fun load() {
        val context = fragment.requireContext()
        if (RecordDatabaseHolder.database == null) {
            RecordDatabaseHolder.database =
                Room.databaseBuilder(context.applicationContext, RecordDataBase::class.java, "recordData")
                    .fallbackToDestructiveMigration().build()
        }
        val db = RecordDatabaseHolder.database!!
        withContext(Dispatchers.IO) {
            // A null query result is replaced by an empty list, so both fields always get a
            // non-null list.
            fragment.bloodRecords = db.bloodRecordDao().getAllRecords() ?: emptyList()
            fragment.sugarRecords = db.sugarRecordDao().getAll() ?: emptyList()
        }
        fragment.updateSummary()
    }
}
