package com.hhjz.adlib.adUtils.interceptors;

/**
 * Stand-in for the ad SDK's listener (stubs/, not the SDK): the events an ad load reports.
 */
public interface ADSDKListener {

    void show();

    void skip();

    void success();

    void error(int code, String msg);
}
