/*
 * Serves as an Observable source that, once subscribed, fetches the other records for the type
 * code given at construction and emits that list a single time. Which records match a type is
 * decided by the DAO's getByType.
 */
package app.food.seed;

import app.dao.OtherRecordDao;

import com.britezo.xyxtjczj.bean.OtherRecordInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

public class OtherRecordQuery implements ObservableOnSubscribe<List<OtherRecordInfo>> {

    public final OtherRecordDao otherRecordDao;
    public final int type;

    public OtherRecordQuery(OtherRecordDao otherRecordDao, int type) {
        this.otherRecordDao = otherRecordDao;
        this.type = type;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<List<OtherRecordInfo>> emitter) throws Exception {
        List<OtherRecordInfo> records = otherRecordDao.getByType(type);
        emitter.onNext(records);
    }
}
