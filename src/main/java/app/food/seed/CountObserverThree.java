/*
 * Behaves exactly like CountObserverOne: each emitted integer goes to CountCallback.onCount when a
 * callback was given. Subscription, error and completion events do nothing, so a failed count
 * reaches no one.
 */
package app.food.seed;

import app.food.seed.callback.CountCallback;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class CountObserverThree implements Observer<Integer> {
    public final CountCallback listener;

    public CountObserverThree(CountCallback listener) {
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
