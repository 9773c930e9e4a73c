package com.britezo.xyxtjczj

import app.food.seed.BloodRecordCountQuery
import app.food.seed.DefaultFoodsInitializer
import app.food.seed.MedicineReminderStore
import app.food.seed.RecordDatabaseHolder
import app.food.seed.RecordUtils
import app.food.seed.callback.SugarRecordCallback
import com.britezo.xyxtjczj.bean.MedReminderEntity
import com.britezo.xyxtjczj.bean.SugarRecordInfo
import com.britezo.xyxtjczj.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class DataLayerTest : AppTest() {

    @Test
    fun recordsComeBackNewestFirstByRangeAndAfterARestart() {
        addBlood(120, 80, 1000)
        addBlood(130, 85, 3000)
        addBlood(140, 90, 2000)
        assertEquals(listOf(3000L, 2000L, 1000L), db { it.bloodRecordDao().getAllRecords() }.map { it.time })
        assertEquals(listOf(2000L, 1000L), db { it.bloodRecordDao().getRecordsBetween(1000, 2000) }.map { it.time })
        assertEquals(3, db { it.bloodRecordDao().getRecordCount() })

        addSugar(56, 10)
        addSugar(72, 30)
        addSugar(61, 20)
        assertEquals(listOf(72, 61), db { it.sugarRecordDao().getBetween(15, 40) }.map { it.value })
        assertEquals(3, db { it.sugarRecordDao().getRecordCount() })

        addOther(3, 72, 1)
        addOther(3, 80, 2)
        addOther(2, 97, 3)
        assertEquals(listOf(80, 72), db { it.otherRecordDao().getByType(3) }.map { it.value })
        assertEquals(1, db { it.otherRecordDao().countByType(2) })
        val heart = db { it.otherRecordDao().getByType(3) }.first()
        heart.value = 85
        db { it.otherRecordDao().update(heart) }
        assertEquals(1, db { it.otherRecordDao().delete(it.otherRecordDao().getByType(2).single()) })

        RecordDatabaseHolder.database!!.close()
        RecordDatabaseHolder.database = null
        assertEquals(3, db { it.bloodRecordDao().getRecordCount() })
        assertEquals(listOf(85, 72), db { it.otherRecordDao().getByType(3) }.map { it.value })
        assertEquals(0, db { it.otherRecordDao().countByType(2) })
    }

    @Test
    fun recordUtilsSavesOnABackgroundThreadAndAnswersOnTheMainThread() {
        var inserted = -1L
        var loaded: List<SugarRecordInfo>? = null
        val dao = AppDatabase.getDatabase(app).sugarRecordDao()
        RecordUtils.insertSugarRecord(dao, SugarRecordInfo().apply { value = 65; time = 5 }, object : SugarRecordCallback {
            override fun insert(id: Long) {
                inserted = id
            }
        })
        waitFor { inserted > 0 }
        RecordUtils.loadSugarRecords(dao, object : SugarRecordCallback {
            override fun onLoaded(records: List<SugarRecordInfo>) {
                loaded = records
            }
        })
        waitFor { loaded != null }
        assertEquals(listOf(inserted to 65), loaded!!.map { it.id to it.value })

        var count = -1
        io.reactivex.Observable.create(BloodRecordCountQuery(AppDatabase.getDatabase(app).bloodRecordDao()))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .blockingFirst().let { count = it }
        assertEquals(0, count)
    }

    @Test
    fun defaultFoodsAreStoredOnceOnAnEmptyTable() {
        db { DefaultFoodsInitializer(app).initialize() }
        val seeded = db { it.foodDao().getCount() }
        assertEquals(47, seeded)
        db { DefaultFoodsInitializer(app).initialize() }
        assertEquals(seeded, db { it.foodDao().getCount() })
        val foods = db { it.foodDao().getAllFoods() }
        assertEquals(foods.sortedBy { it.gi }.map { it.gi }, foods.map { it.gi })
    }

    @Test
    fun remindersRoundTripThroughTheSharedDatabase() = runBlocking {
        val dao = AppDatabase.getDatabase(app).reminderDao()
        assertSame(RecordDatabaseHolder.database, AppDatabase.getDatabase(app))
        val id = dao.insert(MedReminderEntity(title = "络活喜", type = 1, hour = 21, minute = 0))
        dao.insert(MedReminderEntity(title = "晨起测血压", type = 3, hour = 7, minute = 30))
        assertEquals(listOf("晨起测血压", "络活喜"), dao.getAllReminders().map { it.title })

        val stored = dao.getAllReminders().single { it.id == id }
        stored.isEnabled = false
        stored.dosage = "2片"
        dao.update(stored)
        assertEquals(MedReminderEntity(id, "络活喜", 1, 21, 0, "1,2,3,4,5,6,7", "2片", false, 0),
            dao.getAllReminders().single { it.id == id })
        dao.delete(stored)
        assertEquals(listOf("晨起测血压"), dao.getAllReminders().map { it.title })
    }

    @Test
    fun medicineReminderSettingsReadTheirJsonOrTheDefault() {
        assertFalse(MedicineReminderStore.loadMedicineReminder(app).isOpen)
        app.getSharedPreferences("JUZHEN_Account_DATA", 0).edit()
            .putString("medicineReminder", """{"isOpen":true,"medicines":["络活喜",null]}""").commit()
        val stored = MedicineReminderStore.loadMedicineReminder(app)
        assertEquals(true to listOf("络活喜", ""), stored.isOpen to stored.medicines)
    }
}
