/*
 * Forwards each of the four ad events (error, success, show, skip) unchanged to the listener given
 * at construction. When that listener is null, the event is dropped.
 */
package app.food.seed;

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;

public class AdListenerDelegate implements ADSDKListener {
    /**
     * May be null; every forwarding method tests it before each call.
     */
    public final ADSDKListener listener;

    public AdListenerDelegate(AdLoader adManager, ADSDKListener callback) {
        this.listener = callback;
    }

    @Override
    public void error(int i, String s) {
        if (listener != null) {
            listener.error(i, s);
        }
    }

    @Override
    public void success() {
        if (listener != null) {
            listener.success();
        }
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.show();
        }
    }

    @Override
    public void skip() {
        if (listener != null) {
            listener.skip();
        }
    }
}
