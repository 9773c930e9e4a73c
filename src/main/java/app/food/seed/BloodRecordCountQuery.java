/*
 * Serves as an Observable source that reads the stored blood record count from the DAO when
 * subscribed and emits it as one value. It runs on whatever scheduler the subscriber picks and
 * does not call onComplete.
 */
package app.food.seed;

import app.dao.BloodRecordDao;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class BloodRecordCountQuery implements ObservableOnSubscribe<Integer> {

    public final BloodRecordDao bloodRecordDao;

    public BloodRecordCountQuery(BloodRecordDao bloodRecordDao) {
        this.bloodRecordDao = bloodRecordDao;
    }
    @Override
    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
        int count = bloodRecordDao.getRecordCount();
        emitter.onNext(count);
    }
}
