/*
 * Shows a web page in a WebView whose address depends on an integer "type" extra, which the
 * companion start method puts on the launching intent. onCreate first requests an interstitial ad,
 * then configures the WebView, picks a title and URL from the type, and wires the back button and
 * a WebViewClient. Unrecognised types fall back to a "url" string extra.
 */
package com.britezo.xyxtjczj.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import app.core.base.listeners.AgreementWebViewClient
import app.ui.listeners.BackClickListener
import app.food.seed.AdLoader
import app.food.seed.RecordUtils
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener
import com.qq.e.R
import com.britezo.xyxtjczj.databinding.ActivityWebviewBinding

class WebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityWebviewBinding

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * Adds only the type extra; the free-form "url" branch needs a caller that adds that extra
         * itself.
         */
        fun start(context: Context, type: Int) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java).putExtra("type", type)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requests an interstitial ad with slot 19 and a description of this screen. All callbacks
        // are empty, so the page loads whatever the ad outcome.
        AdLoader.getInstance()
            .loadInterstitialAd(this, 19, "进入网页浏览页面", object : ADSDKListener {
                override fun success() {}
                override fun show() {}
                override fun skip() {}
                override fun error(i: Int, str: String?) {}
            })


        RecordUtils.enterFullScreen(this)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scripts, DOM storage, zoom and mixed HTTP/HTTPS content are all enabled for every loaded
        // page.
        binding.webView.apply {
            settings.apply {
                setRenderPriority(WebSettings.RenderPriority.HIGH)//设置WebView渲染的优先级
                javaScriptEnabled = true//启用JavaScript
                javaScriptCanOpenWindowsAutomatically = true
                builtInZoomControls = true//设置WebView支持用户进行缩放
                useWideViewPort = true//使用宽视口
                domStorageEnabled = true//启用DOM本地存储
                blockNetworkImage = false//允许从网络加载图片资源
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW//允许加载混合内容
            }
        }

        // Without extras nothing is loaded and the WebView stays blank.
        if (intent.extras != null) {
            // A missing type reads as -1. Like 2 or any value other than 0, 1, 3, 4 and 5, it
            // reaches the else branch.
            when (intent.extras!!.getInt("type", -1)) {
                0 -> {
                    binding.titleText.setText("用户协议")
                    // User agreement page; the query carries the app_name string resource and a
                    // theme value.
                    binding.webView.loadUrl(
                        StringBuilder("https://agreement.example/util/yhxy.html?appName=")
                            .append(getString(R.string.app_name)).append("&appTheme=")
                            .append("示例企业").toString()
                    )
                }

                1 -> {
                    binding.titleText.setText("隐私政策")
                    // Privacy policy page; uses the same query as type 0 plus a recommended=1
                    // parameter.
                    binding.webView.loadUrl(
                        StringBuilder("https://agreement.example/util/ysxy.html?appName=")
                            .append(getString(R.string.app_name)).append("&appTheme=")
                            .append("示例企业").append("&recommended=1").toString()
                    )
                }

                3 -> {
                    // Membership agreement page, with the query built the same way as for type 0.
                    binding.titleText.setText("会员协议")
                    binding.webView.loadUrl(
                        StringBuilder("https://agreement.example/util/hyxy.html?appName=")
                            .append(getString(R.string.app_name)).append("&appTheme=")
                            .append("示例企业").toString()
                    )
                }

                4 -> {
                    binding.titleText.setText("个人信息收集清单")
                    // Personal information collection list, loaded from a fixed address with no
                    // query.
                    binding.webView.loadUrl("https://agreement.example/util/info.html")
                }

                5 -> {
                    binding.titleText.setText("SDK共享清单")
                    // Third-party SDK sharing list, loaded from a fixed address.
                    binding.webView.loadUrl("https://agreement.example/util/sdk.html")
                }

                else -> {
                    // Loads the caller's URL only if one is present; the title keeps whatever the
                    // layout sets.
                    intent.extras!!.getString("url")?.let { binding.webView.loadUrl(it) }
                }
            }
        }

        // Back button handling is delegated to BackClickListener, which receives this activity.
        binding.backButton.setOnClickListener(BackClickListener(this))

        binding.webView.webViewClient = AgreementWebViewClient()
    }
}
