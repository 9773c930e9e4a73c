/*
 * Shows the emergency guide layout, asks AdLoader for an interstitial ad as soon as the screen is
 * created, and hands the back image a FinishActivityListener built with this activity.
 */
package com.britezo.xyxtjczj.ui.tool

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.food.seed.AdLoader
import app.listeners.tool.FinishActivityListener
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener
import com.britezo.xyxtjczj.R

class EmergencyGuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emergency_guide)

        // Every callback is empty, so whether the ad shows, is skipped, fails or succeeds has no
        // effect on this screen.
        val adListener = object : ADSDKListener {
            override fun show() {}
            override fun skip() {}
            override fun error(code: Int, msg: String?) {}
            override fun success() {}
        }
        AdLoader.getInstance().loadInterstitialAd(this, 4, "进入急救与危急值指南页面", adListener)

        val btnBack = findViewById<ImageView>(R.id.btn_back)
        btnBack.setOnClickListener(FinishActivityListener(this))
    }
}
