/*
 * When subscribed, writes the given blood record back through the DAO's update and then completes
 * without emitting a value, the completion that BloodRecordUpdateObserver waits for. An exception
 * thrown by update is routed by Observable.create to onError instead.
 */
package app.food.seed;

import app.dao.BloodRecordDao;

import com.britezo.xyxtjczj.bean.BloodRecordInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class BloodRecordUpdater implements ObservableOnSubscribe<Void> {

    public final BloodRecordDao bloodRecordDao;
    public final BloodRecordInfo bloodRecord;

    public BloodRecordUpdater(BloodRecordDao bloodRecordDao, BloodRecordInfo bloodRecord) {
        this.bloodRecordDao = bloodRecordDao;
        this.bloodRecord = bloodRecord;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Void> emitter) throws Exception {
        bloodRecordDao.update(bloodRecord);
        emitter.onComplete();
    }
}
