/*
 * Hands a list of sugar records emitted by an Observable to SugarRecordCallback.onLoaded.
 * Subscription, error and completion events are ignored, so a failed query never reaches the
 * callback.
 */
package app.food.seed;

import app.food.seed.callback.SugarRecordCallback;

import com.britezo.xyxtjczj.bean.SugarRecordInfo;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SugarRecordListObserver implements Observer<List<SugarRecordInfo>> {
    public final SugarRecordCallback listener;

    public SugarRecordListObserver(SugarRecordCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(@NonNull List<SugarRecordInfo> sugarRecordInfos) {
        // With a null listener the loaded list is simply discarded.
        if (listener != null) {
            listener.onLoaded(sugarRecordInfos);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }
}
