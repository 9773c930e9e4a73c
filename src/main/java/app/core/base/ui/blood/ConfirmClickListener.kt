/*
 * Saves the picked pressures as a new record through RecordUtils.insertBloodRecord or, when the
 * activity holds a record, as an edit. The edit runs BloodRecordUpdater on the io scheduler and is
 * observed on the main thread. Both paths report to one callback that leads to done().
 */
package app.core.base.ui.blood

import android.view.View
import app.food.seed.BloodRecordUpdateObserver
import app.food.seed.BloodRecordUpdater
import app.food.seed.RecordUtils
import app.food.seed.callback.BloodRecordCallback
import com.britezo.xyxtjczj.bean.BloodRecordInfo
import com.britezo.xyxtjczj.bean.EB_ClickEvent
import com.britezo.xyxtjczj.bean.EB_FlushRecord
import com.britezo.xyxtjczj.ui.blood.AddBloodRecordActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Saves the picked values: a new record in add mode, the opened record in edit mode. When the write
 * is done it tells the app (dashboard reload, add feedback) and closes the screen.
 */
class ConfirmClickListener(private val activity: AddBloodRecordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // One callback serves both paths and drops the inserted id, so adding and editing end the
        // same way.
        val saved = object : BloodRecordCallback {
            override fun insert(id: Long) = done()
            override fun update() = done()
        }
        val editing = activity.recordInfo
        if (editing == null) {
            val record = BloodRecordInfo()
            // Only new records get the current time; an edited record keeps its original time.
            record.time = System.currentTimeMillis()
            record.sbp = activity.systolic
            record.dbp = activity.diastolic
            RecordUtils.insertBloodRecord(activity.dao, record, saved)
        } else {
            // Writes into the same object the activity holds, so its recordInfo already shows the
            // new values.
            editing.sbp = activity.systolic
            editing.dbp = activity.diastolic
            Observable.create(BloodRecordUpdater(activity.dao, editing))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BloodRecordUpdateObserver(saved))
        }
    }

    private fun done() {
        EventBus.getDefault().post(EB_FlushRecord())
        EventBus.getDefault().post(EB_ClickEvent(true, true))
        activity.finish()
    }
}
