/*
 * Passes each integer an Observable emits to CountCallback.onCount, such as the single total a
 * count query source emits. Subscription, error and completion events are ignored, and a null
 * callback drops the value.
 */
package app.food.seed;

import app.food.seed.callback.CountCallback;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 统计订阅
 */
public class CountObserverOne implements Observer<Integer> {

    public final CountCallback listener;

    public CountObserverOne(CountCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Integer integer) {
        if (listener != null) {
            listener.onCount(integer);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
