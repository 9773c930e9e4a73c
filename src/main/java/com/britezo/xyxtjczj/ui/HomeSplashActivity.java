/*
 * Splash screen that adds no logic of its own and only supplies the layout, frame container and
 * progress bar ids its base class asks for.
 */
package com.britezo.xyxtjczj.ui;

import com.hhjz.adlib.R;
import com.hhjz.adlib.base.BaseSplashCustomActivity;

public class HomeSplashActivity extends BaseSplashCustomActivity {

    @Override
    public int getLayoutId() {
        return 2131492921;
    }

    @Override
    public int getFrameLayoutId() {
        return 2131297805;
    }

    @Override
    public int getProgressBarId() {
        return R.id.progressBar;
    }

}
