/*
 * Calls the callback's update when an update stream completes, pairing with SugarRecordUpdater,
 * which only signals onComplete. The Void onNext and the error event do nothing, so a failed
 * update goes unreported.
 */
package app.food.seed;

import app.food.seed.callback.SugarRecordCallback;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class SugarRecordUpdateObserver implements Observer<Void> {
    public final SugarRecordCallback listener;

    public SugarRecordUpdateObserver(SugarRecordCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Void aVoid) {

    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.update();
        }
    }
}
