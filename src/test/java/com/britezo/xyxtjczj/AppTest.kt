package com.britezo.xyxtjczj

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.food.seed.RecordDatabaseHolder
import com.britezo.xyxtjczj.bean.BloodRecordInfo
import com.britezo.xyxtjczj.bean.OtherRecordInfo
import com.britezo.xyxtjczj.bean.SugarRecordInfo
import com.britezo.xyxtjczj.dao.RecordDataBase
import com.britezo.xyxtjczj.db.AppDatabase
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Base of the app's Robolectric tests: starts activities as Android would, waits for background
 * work, and afterwards closes what a test opened and clears the app's process-wide singletons
 * (Robolectric makes a new Application for each test in the same class loader).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val app: Application get() = ApplicationProvider.getApplicationContext()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    protected fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** Pauses and resumes activity, as when the user comes back to it. */
    protected fun comeBack(activity: Activity) {
        controllers.single { it.get() === activity }.pause().resume()
        idle()
    }

    /** Starts the activity that the app last asked for, with the intent it used. */
    @Suppress("UNCHECKED_CAST")
    protected fun startNext(): Activity {
        val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity was started")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    protected fun nextStartedClass(): String? = shadowOf(app).nextStartedActivity?.component?.className

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until check holds, while Room, Rx and coroutine work ends elsewhere. */
    protected fun waitFor(check: () -> Boolean) {
        repeat(500) {
            idle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /** Runs block on a background thread against the app's shared database and returns its result. */
    protected fun <T> db(block: (RecordDataBase) -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(Callable { block(AppDatabase.getDatabase(app)) }).get()
        } finally {
            executor.shutdown()
        }
    }

    protected fun addBlood(sbp: Int, dbp: Int, time: Long) = db {
        it.bloodRecordDao().insert(BloodRecordInfo().apply { this.sbp = sbp; this.dbp = dbp; this.time = time })
    }

    protected fun addSugar(value: Int, time: Long) = db {
        it.sugarRecordDao().insert(SugarRecordInfo().apply { this.value = value; this.time = time })
    }

    protected fun addOther(type: Int, value: Int, time: Long) = db {
        it.otherRecordDao().insert(OtherRecordInfo().apply { this.type = type; this.value = value; this.time = time })
    }

    protected fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    @After
    fun closeApp() {
        controllers.reversed().forEach { it.close() }
        RecordDatabaseHolder.database?.close()
        RecordDatabaseHolder.database = null
        MyApplication.instance = null
    }
}
