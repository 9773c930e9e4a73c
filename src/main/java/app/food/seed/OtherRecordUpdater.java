/*
 * When subscribed, writes the given record back through OtherRecordDao.update and completes
 * without emitting a value, the completion that OtherRecordUpdateObserver waits for. An exception
 * from update ends the stream through onError instead.
 */
package app.food.seed;

import app.dao.OtherRecordDao;

import com.britezo.xyxtjczj.bean.OtherRecordInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class OtherRecordUpdater implements ObservableOnSubscribe<Void> {

    public final OtherRecordDao otherRecordDao;
    public final OtherRecordInfo otherRecord;

    public OtherRecordUpdater(OtherRecordDao otherRecordDao, OtherRecordInfo otherRecord) {
        this.otherRecordDao = otherRecordDao;
        this.otherRecord = otherRecord;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Void> emitter) throws Exception {
        otherRecordDao.update(otherRecord);
        emitter.onComplete();
    }
}
