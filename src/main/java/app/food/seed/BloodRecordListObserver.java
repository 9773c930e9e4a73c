/*
 * Hands a list of blood records emitted by an Observable to BloodRecordCallback.onLoaded.
 * Subscription, error and completion events are ignored, so a failed query never reaches the
 * callback.
 */
package app.food.seed;

import app.food.seed.callback.BloodRecordCallback;

import com.britezo.xyxtjczj.bean.BloodRecordInfo;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BloodRecordListObserver implements Observer<List<BloodRecordInfo>> {
    public final BloodRecordCallback listener;

    public BloodRecordListObserver(BloodRecordCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(@NonNull List<BloodRecordInfo> bloodRecordInfos) {
        // With a null listener the loaded list is simply discarded.
        if (listener != null) {
            listener.onLoaded(bloodRecordInfos);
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
