/*
 * Checks the record DAOs through AppTest.db. Readings come back newest first by time, whatever the
 * insert order. Other readings filter and count by type, and all rows outlast closing the
 * database. Seeding the default foods a second time adds no rows.
 */
package com.britezo.xyxtjczj

import app.food.seed.DefaultFoodsInitializer
import app.food.seed.RecordDatabaseHolder
import org.junit.Assert.assertEquals
import org.junit.Test

class DataLayerTest : AppTest() {

    @Test
    fun recordsComeBackNewestFirstAndAfterARestart() {
        addBlood(120, 80, 1000)
        addBlood(130, 85, 3000)
        // This reading is inserted last but timed between the other two, so the expected 3000,
        // 2000, 1000 order can only come from sorting by time.
        addBlood(140, 90, 2000)
        assertEquals(listOf(3000L, 2000L, 1000L), db { it.bloodRecordDao().getAllRecords() }.map { it.time })

        addSugar(56, 10)
        addSugar(72, 30)
        addSugar(61, 20)
        assertEquals(listOf(72, 61, 56), db { it.sugarRecordDao().getAll() }.map { it.value })

        addOther(3, 72, 1)
        addOther(3, 80, 2)
        addOther(2, 97, 3)
        assertEquals(listOf(80, 72), db { it.otherRecordDao().getByType(3) }.map { it.value })
        assertEquals(1, db { it.otherRecordDao().countByType(2) })

        RecordDatabaseHolder.database!!.close()
        RecordDatabaseHolder.database = null
        assertEquals(3, db { it.bloodRecordDao().getAllRecords() }.size)
        assertEquals(3, db { it.sugarRecordDao().getAll() }.size)
        assertEquals(listOf(80, 72), db { it.otherRecordDao().getByType(3) }.map { it.value })
    }

    @Test
    fun defaultFoodsAreStoredOnceNotTwice() {
        db { DefaultFoodsInitializer(app).initialize() }
        val seeded = db { it.foodDao().getCount() }
        db { DefaultFoodsInitializer(app).initialize() }
        assertEquals(seeded, db { it.foodDao().getCount() })
    }
}
