package app.food.seed.callback;

import com.britezo.xyxtjczj.bean.SugarRecordInfo;

import java.util.List;

/**
 * Results of the sugar record helpers in RecordUtils and the update observers, delivered on the main
 * thread; a caller overrides the ones it waits for.
 */
public interface SugarRecordCallback {

    default void onLoaded(List<SugarRecordInfo> records) {
    }

    default void insert(long id) {
    }

    default void update() {
    }
}
