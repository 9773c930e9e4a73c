package com.hhjz.adlib.base;

import android.app.Application;

import com.hhjz.pdlib.AppStartPrivacyBuilder;

/**
 * Stand-in for the ad SDK's application base (stubs/, not the SDK): keeps the running application
 * in {@link #app} and declares the hooks the app fills in. Nothing here contacts an ad, login or
 * analytics service.
 */
public abstract class BaseAdApp extends Application {

    public static BaseAdApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public abstract boolean isDebug();

    public abstract String getFlavor();

    public abstract String getAdFlavor();

    public abstract String getVersionCode();

    public abstract String getAppName();

    public abstract String getAppPackageName();

    public abstract Class getMainActivityClass();

    public abstract Class getSplashActivityClass();

    public abstract String getSecretServiceUrl();

    public abstract String getUserServiceUrl();

    public abstract int getDefaultVipType();

    public abstract String getVipRuleUrl();

    public abstract String getVipServiceUrl();

    public abstract boolean isAgree();

    public abstract boolean getOneKeyLoginShowPrivacyCheckBox();

    public abstract AppStartPrivacyBuilder.DialogTheme getAppStartTheme();

    public abstract int[] getGuideImageResources();

    public abstract AdGuideCustomAdapter getGuideAdapter();

    public abstract String[] getNoInterActivities();

    public abstract String getWxAppId();

    public abstract String getWxAppSecret();

    public abstract String getUmengFlavor();
}
