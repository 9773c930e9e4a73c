package app.food.seed

import com.britezo.xyxtjczj.dao.RecordDataBase

/**
 * The one RecordDataBase the screens share; whichever loader runs first builds it.
 */
object RecordDatabaseHolder {
    @Volatile
    var database: RecordDataBase? = null
}
