/*
 * Serves as an Observable source that, once subscribed, asks the DAO for the blood records between
 * startTime and endTime and emits the resulting list once. Whether either end is inclusive is
 * decided by the DAO's getRecordsBetween.
 */
package app.food.seed;

import app.dao.BloodRecordDao;

import com.britezo.xyxtjczj.bean.BloodRecordInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

public class BloodRecordRangeQuery implements ObservableOnSubscribe<List<BloodRecordInfo>> {
    public final BloodRecordDao bloodRecordDao;
    public final long endTime;
    public final long startTime;

    /**
     * Arguments come start first, then end, although the fields are declared end first.
     */
    public BloodRecordRangeQuery(BloodRecordDao bloodRecordDao, long startTime, long endTime) {
        this.bloodRecordDao = bloodRecordDao;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<List<BloodRecordInfo>> emitter) throws Exception {
        List<BloodRecordInfo> records = bloodRecordDao.getRecordsBetween(startTime, endTime);
        emitter.onNext(records);
    }
}
