package com.hhjz.adlib;

import android.content.Context;

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;

/**
 * Stand-in for the ad SDK (stubs/, not the SDK): no ad is ever loaded or shown; each load reports
 * at once to its listener that there is no ad, and the calling screen goes on.
 */
public final class HHADSDK {

    private HHADSDK() {
    }

    public static void loadInner(Context context, String placementId, String frontName, ADSDKListener listener) {
        reportNoAd(listener);
    }

    public static void loadReward(Context context, String placementId, String frontName, ADSDKListener listener) {
        reportNoAd(listener);
    }

    /** The SDK's master switch for its own splash screens; off here. */
    public static boolean getAllSwitch(Context context) {
        return false;
    }

    private static void reportNoAd(ADSDKListener listener) {
        if (listener != null) {
            listener.error(-1, "no ad");
        }
    }
}
