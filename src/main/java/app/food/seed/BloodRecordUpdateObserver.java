/*
 * Calls the callback's update when an update stream completes. It pairs with BloodRecordUpdater,
 * which signals only onComplete, because an RxJava 2 stream of Void has no non-null item to emit.
 * Errors are ignored.
 */
package app.food.seed;

import app.food.seed.callback.BloodRecordCallback;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class BloodRecordUpdateObserver implements Observer<Void> {
    
    public final BloodRecordCallback listener;

    public BloodRecordUpdateObserver(BloodRecordCallback listener) {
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
