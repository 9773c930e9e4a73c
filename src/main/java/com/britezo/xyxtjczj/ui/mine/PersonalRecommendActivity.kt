/*
 * Opens the personal recommendation screen. It requests an interstitial ad and inflates the layout
 * through view binding. It then sets view b's selected state from the stored push status, and
 * attaches close and toggle listeners built with this activity.
 */
package com.britezo.xyxtjczj.ui.mine

import android.os.Bundle
import app.food.seed.AdLoader
import app.listeners.mine.PersonalRecommendCloseListener
import app.listeners.mine.PushStatusToggleListener
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener
import com.britezo.xyxtjczj.databinding.ActivityPersonalRecommendBinding
import com.britezo.xyxtjczj.ui.BaseActivity

class PersonalRecommendActivity : BaseActivity() {


    /**
     * Assigned in onCreate before any listener is attached, so listeners given this activity can
     * reach the views through it.
     */
    lateinit var binding: ActivityPersonalRecommendBinding
    companion object {
        const val defaultInt = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad position is defaultInt + 18 = 18. Every callback is empty, so the ad outcome has
        // no effect on the setup that follows.
        AdLoader.getInstance().loadInterstitialAd(
            this,
            defaultInt + 18,
            "进入个性化推荐页面",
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

        binding = ActivityPersonalRecommendBinding.inflate(layoutInflater)
        // The binding becomes the content view before b is set from preferences. pushStatus
        // defaults to true when no value has been stored.
        setContentView(binding.getRoot())
        // 读取当前设置
        binding.b.isSelected = getSharedPreferences(
            "JUZHEN_Account_DATA", MODE_PRIVATE
        ).getBoolean("pushStatus", true)

        binding.a.setOnClickListener(
            PersonalRecommendCloseListener(
                this
            )
        )
        binding.b.setOnClickListener(
            PushStatusToggleListener(
                this
            )
        )
    }

}
