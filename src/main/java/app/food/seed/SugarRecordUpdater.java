/*
 * When subscribed, writes the given sugar record back through the DAO's update and then completes
 * without a value, the completion that SugarRecordUpdateObserver waits for. An exception from
 * update ends the stream through onError instead.
 */
package app.food.seed;

import app.dao.SugarRecordDao;

import com.britezo.xyxtjczj.bean.SugarRecordInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class SugarRecordUpdater implements ObservableOnSubscribe<Void> {

    public final SugarRecordDao sugarRecordDao;
    public final SugarRecordInfo sugarRecord;

    public SugarRecordUpdater(SugarRecordDao sugarRecordDao, SugarRecordInfo sugarRecord) {
        this.sugarRecordDao = sugarRecordDao;
        this.sugarRecord = sugarRecord;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Void> emitter) throws Exception {
        sugarRecordDao.update(sugarRecord);
        emitter.onComplete();
    }
}
