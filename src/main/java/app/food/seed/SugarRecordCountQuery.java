/*
 * Serves as an Observable source that, on subscription, reads the total number of stored sugar
 * records from the DAO and emits it as a single value without calling onComplete.
 */
package app.food.seed;

import app.dao.SugarRecordDao;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class SugarRecordCountQuery implements ObservableOnSubscribe<Integer> {
    public final SugarRecordDao sugarRecordDao;

    public SugarRecordCountQuery(SugarRecordDao sugarRecordDao) {
        this.sugarRecordDao = sugarRecordDao;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
        int count = sugarRecordDao.getRecordCount();
        emitter.onNext(count);
    }
}
