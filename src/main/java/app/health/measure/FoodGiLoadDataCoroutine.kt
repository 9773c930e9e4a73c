/*
 * Loads the food list for the food GI fragment in one suspending call. Default foods are seeded
 * first, the shared Room database is built if the holder has none yet, and then all foods are
 * read. Database work runs on Dispatchers.IO, and the fragment is updated back on the caller's
 * dispatcher. The call must run inside a coroutine while the fragment is attached.
 */
package app.health.measure

import android.content.Context
import androidx.room.Room
import app.food.seed.DefaultFoodsInitializer
import app.food.seed.RecordDatabaseHolder
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.ui.home.FoodGiFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FoodGiLoadDataCoroutine(
    private val fragment: FoodGiFragment,
) {
    /**
     * requireContext is read on each access, and it throws IllegalStateException if the fragment
     * has been detached.
     */
    private val finalContext: Context
        get() = fragment.requireContext()

    suspend operator fun invoke() {
        var context = finalContext
        // 在后台线程执行数据库操作
        withContext(Dispatchers.IO) {
            DefaultFoodsInitializer(context).initialize()
        }

        // The context is read again after the IO suspension, so the database is built from the
        // fragment's current context.
        context = finalContext
        if (RecordDatabaseHolder.database == null) {
            // fallbackToDestructiveMigration tells Room to drop and recreate the tables when no
            // migration path exists, which discards stored records.
            RecordDatabaseHolder.database = Room.databaseBuilder(
                context.applicationContext,
                RecordDataBase::class.java, "recordData"
            ).fallbackToDestructiveMigration().build()
        }
        val database = RecordDatabaseHolder.database!!
        val foods = withContext(Dispatchers.IO) {
            database.foodDao().getAllFoods()
        }
        // The list is assigned before applyFilters runs so that the filters apply to the freshly
        // loaded foods.
        fragment.foodList = foods
        fragment.applyFilters()
    }
}
