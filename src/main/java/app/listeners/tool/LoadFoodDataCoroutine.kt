/*
 * Seeds default foods, opens the shared Room database if it is not yet open, and reads every food
 * into activity.allFoods on the IO dispatcher. It then reapplies the activity's filters so the
 * shown list reflects the loaded data.
 */
package app.listeners.tool

import android.content.Context
import androidx.room.Room
import app.food.seed.DefaultFoodsInitializer
import app.food.seed.RecordDatabaseHolder
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.ui.tool.FoodGiSearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadFoodData ( activity : FoodGiSearchActivity ) {
    // withContext suspends until seeding ends, so defaults are already stored when the read below
    // runs.
    withContext ( Dispatchers.IO ) { DefaultFoodsInitializer ( activity ).initialize ( ) }
    val context : Context = activity
    if ( RecordDatabaseHolder.database == null ) {
        RecordDatabaseHolder.database = Room.databaseBuilder ( context.applicationContext , RecordDataBase::class.java , "recordData" )
            .fallbackToDestructiveMigration ( ).build ( )
    }
    val db = RecordDatabaseHolder.database!!
    activity.allFoods = withContext ( Dispatchers.IO ) {
        db.foodDao ( ).getAllFoods ( )
    }
    activity.applyFilters()
}
