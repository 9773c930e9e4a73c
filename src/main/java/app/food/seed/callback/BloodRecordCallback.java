package app.food.seed.callback;

import com.britezo.xyxtjczj.bean.BloodRecordInfo;

import java.util.List;

/**
 * Results of the blood record helpers in RecordUtils and the update observers, delivered on the main
 * thread; a caller overrides the ones it waits for.
 */
public interface BloodRecordCallback {

    default void onLoaded(List<BloodRecordInfo> records) {
    }

    default void insert(long id) {
    }

    default void update() {
    }
}
