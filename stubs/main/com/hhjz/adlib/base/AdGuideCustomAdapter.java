package com.hhjz.adlib.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's guide-page adapter (stubs/, not the SDK): the app makes and binds the
 * pages that BaseSplashCustomActivity shows on a first start.
 */
public abstract class AdGuideCustomAdapter {

    public abstract View createView(ViewGroup parent);

    public abstract void onBindView(View view, int position);

    public abstract int getItemCount();
}
