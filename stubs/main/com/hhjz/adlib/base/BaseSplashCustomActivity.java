package com.hhjz.adlib.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.hhjz.adlib.R;

/**
 * Stand-in for the ad SDK's splash screen (stubs/, not the SDK): shows the app's splash layout, on
 * the first start the pages of {@link BaseAdApp#getGuideAdapter()} one after another (each page's
 * tv_next moves on), then opens {@link BaseAdApp#getMainActivityClass()}. No splash ad is shown.
 */
public abstract class BaseSplashCustomActivity extends AppCompatActivity {

    private static final String PREFS = "hhjz_adlib";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";

    public abstract int getLayoutId();

    public abstract int getFrameLayoutId();

    public abstract int getProgressBarId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        AdGuideCustomAdapter guide = BaseAdApp.app.getGuideAdapter();
        if (guide != null && !getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_GUIDE_SHOWN, false)) {
            findViewById(getProgressBarId()).setVisibility(View.GONE);
            showGuidePage(guide, 0);
        } else {
            openMain();
        }
    }

    private void showGuidePage(AdGuideCustomAdapter guide, int position) {
        ViewGroup frame = findViewById(getFrameLayoutId());
        frame.removeAllViews();
        View page = guide.createView(frame);
        guide.onBindView(page, position);
        frame.addView(page);
        page.findViewById(R.id.tv_next).setOnClickListener(v -> {
            if (position + 1 < guide.getItemCount()) {
                showGuidePage(guide, position + 1);
            } else {
                SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
                prefs.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
                openMain();
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, BaseAdApp.app.getMainActivityClass()));
        finish();
    }
}
