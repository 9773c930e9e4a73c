/*
 * Keeps one shared loader that starts interstitial and reward ad loads through HHADSDK. The SDK
 * slot name is a fixed prefix plus the caller's index. Each load wraps the caller's listener in an
 * anonymous ADSDKListener that passes every event through, so a null callback is tolerated and the
 * SDK is still handed a non-null listener.
 */
package app.food.seed;

import android.content.Context;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;

public class AdLoader {
    public static AdLoader instance;

    public static AdLoader getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    public void loadInterstitialAd(Context context, int adIndex, String FrontName, ADSDKListener callback) {
        // For adIndex 3 the slot name passed is "cp3"; FrontName goes to the SDK unchanged.
        HHADSDK.loadInner(context, "cp" + adIndex, FrontName, new ADSDKListener() {
            @Override
            public void error(int i, String s) {
                if (callback != null) {
                    callback.error(i, s);
                }
            }

            @Override
            public void success() {
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void show() {
                if (callback != null) {
                    callback.show();
                }
            }

            @Override
            public void skip() {
                if (callback != null) {
                    callback.skip();
                }
            }
        });
    }

    public void loadRewardAd(Context context, int adIndex, String frontName, ADSDKListener callback) {
        // Same pass-through wrapping as the interstitial load, but with the "sp" prefix through
        // loadReward, so adIndex 3 requests "sp3".
        HHADSDK.loadReward(context, "sp" + adIndex, frontName, new ADSDKListener() {
            @Override
            public void error(int i, String s) {
                if (callback != null) {
                    callback.error(i, s);
                }

            }

            @Override
            public void success() {
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void show() {
                if (callback != null) {
                    callback.show();
                }

            }

            @Override
            public void skip() {
                if (callback != null) {
                    callback.skip();
                }

            }
        });
    }
}
