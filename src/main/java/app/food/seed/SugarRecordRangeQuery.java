/*
 * Serves as an Observable source that, once subscribed, asks the DAO for sugar records between
 * startTime and endTime and emits that list once. Whether the ends are inclusive depends on the
 * DAO's getBetween.
 */
package app.food.seed;

import app.dao.SugarRecordDao;

import com.britezo.xyxtjczj.bean.SugarRecordInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

public class SugarRecordRangeQuery implements ObservableOnSubscribe<List<SugarRecordInfo>> {
    public final SugarRecordDao sugarRecordDao;
    public final long endTime;
    public final long startTime;

    /**
     * Arguments come start first, then end, although the fields are declared end first.
     */
    public SugarRecordRangeQuery(SugarRecordDao sugarRecordDao, long startTime, long endTime) {
        this.sugarRecordDao = sugarRecordDao;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<List<SugarRecordInfo>> emitter) throws Exception {
        List<SugarRecordInfo> records = sugarRecordDao.getBetween(startTime, endTime);
        emitter.onNext(records);
    }
}
