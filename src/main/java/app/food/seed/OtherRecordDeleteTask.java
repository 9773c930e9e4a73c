/*
 * When subscribed, deletes the given record through the OtherRecordDao and emits the integer the
 * DAO returns as the single value. What that integer counts, and what happens for a record that is
 * not stored, is up to the DAO.
 */
package app.food.seed;

import app.dao.OtherRecordDao;

import com.britezo.xyxtjczj.bean.OtherRecordInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class OtherRecordDeleteTask implements ObservableOnSubscribe<Integer> {
    public final OtherRecordDao otherRecordDao;
    public final OtherRecordInfo otherRecord;

    public OtherRecordDeleteTask(OtherRecordDao otherRecordDao, OtherRecordInfo otherRecord) {
        this.otherRecordDao = otherRecordDao;
        this.otherRecord = otherRecord;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
        int result = otherRecordDao.delete(otherRecord);
        emitter.onNext(result);
    }
}
