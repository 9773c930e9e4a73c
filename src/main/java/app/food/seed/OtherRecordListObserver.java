/*
 * Delivers a loaded list of other records to OtherRecordCallback.onLoaded, skipping the call when
 * no callback was given. Errors, completion and the subscription handle are ignored, so a failed
 * load leaves the callback uninformed.
 */
package app.food.seed;

import app.food.seed.callback.OtherRecordCallback;

import com.britezo.xyxtjczj.bean.OtherRecordInfo;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class OtherRecordListObserver implements Observer<List<OtherRecordInfo>> {
    public final OtherRecordCallback listener;

    public OtherRecordListObserver(OtherRecordCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull List<OtherRecordInfo> otherRecordInfos) {
        if (listener != null) {
            listener.onLoaded(otherRecordInfos);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
