package app.health.measure

import androidx.room.Room
import app.food.seed.RecordDatabaseHolder
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.ui.home.ClinicalTrendsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClinicalTrendsLoadCoroutine(val fragment: ClinicalTrendsFragment) {

    suspend fun load() {
        val activity = fragment.requireContext()
        // The shared database is built once, from the application context. Destructive migration
        // drops stored records when the schema changes.
        if (RecordDatabaseHolder.database == null) {
            RecordDatabaseHolder.database =
                Room.databaseBuilder(activity.getApplicationContext(), RecordDataBase::class.java, "recordData")
                    .fallbackToDestructiveMigration().build()
        }
        val db = RecordDatabaseHolder.database!!
        // Both DAO reads run on IO; null results become empty lists.
        withContext(Dispatchers.IO) {
            val it = db.bloodRecordDao().getAllRecords()
            fragment.bloodRecords = it ?: emptyList()
            fragment.sugarRecords = db.sugarRecordDao().getAll() ?: emptyList()
        }
        // Runs only after both lists are assigned.
        fragment.updateSummary()
    }
}
