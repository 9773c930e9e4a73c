package app.food.seed.callback;

import com.britezo.xyxtjczj.bean.OtherRecordInfo;

import java.util.List;

/**
 * Results of the other record helpers in RecordUtils and the update observers, delivered on the main
 * thread; a caller overrides the ones it waits for.
 */
public interface OtherRecordCallback {

    default void onLoaded(List<OtherRecordInfo> records) {
    }

    default void insert(long id) {
    }

    default void update() {
    }
}
