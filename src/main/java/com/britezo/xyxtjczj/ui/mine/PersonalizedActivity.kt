/*
 * Opens the personalized settings screen. It requests an interstitial ad, calls the full-screen
 * helper, and inflates the layout. It then sets the switch from the stored personalized flag and
 * binds a toggle listener to view c and a back listener to view a.
 */
package com.britezo.xyxtjczj.ui.mine

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.food.seed.AdLoader
import app.food.seed.RecordUtils
import app.listeners.mine.PersonalizedBackListener
import app.listeners.mine.PersonalizedToggleListener
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener
import com.britezo.xyxtjczj.databinding.ActivityPersonalizedBinding

class PersonalizedActivity : AppCompatActivity() {
    lateinit var binding: ActivityPersonalizedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // defaultInt is this class's own companion constant, so the ad position is 0 + 17 = 17.
        // All four callbacks ignore the result.
        AdLoader.getInstance().loadInterstitialAd(this,
            defaultInt + 17,
            "进入个性化推荐设置页面",
            object : ADSDKListener {
                override fun error(code: Int, message: String?) {

                }

                override fun show() {
                }

                override fun skip() {
                }

                override fun success() {
                }

            })

        // Runs before the layout is inflated and set as the content view.
        RecordUtils.enterFullScreen(this)
        binding = ActivityPersonalizedBinding.inflate(layoutInflater)
        // The personalized flag defaults to false when no value is stored, while pushStatus in
        // PersonalRecommendActivity defaults to true.
        setContentView(binding.getRoot())
        // 初始化状态
        binding.personalizedSwitch.setSelected(
            getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE).getBoolean(
                "personalized",
                false
            )
        )

        // 开关点击事件
        binding.c.setOnClickListener(
            PersonalizedToggleListener(
                this

            )
        )
        binding.a.setOnClickListener(
            PersonalizedBackListener(
                this
            )
        )
    }

    companion object {
        /**
         * Read by the ad request in onCreate; Kotlin allows the companion to be declared after
         * that use.
         */
        const val defaultInt = 0
    }
}
