/*
 * Hosts the main six-tab screen. onCreate sets up an edge-to-edge window, inflates the layout and
 * gives each tab view a click listener that carries its index, while a LiveData holding the
 * selected tab index drives TabChangeObserver. The activity registers on the default EventBus so
 * that two subscriber methods can react to events: click events trigger sound or vibration, and
 * record-flush events reload the dashboard fragment. The back key either returns to tab 0 or, from
 * the dashboard, needs a second press within two seconds to exit.
 */
package com.britezo.xyxtjczj.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.listeners.TabChangeObserver
import app.ui.listeners.TabClickListener
import app.media.base.feedback.FeedbackHelper
import com.britezo.xyxtjczj.bean.EB_ClickEvent
import com.britezo.xyxtjczj.bean.EB_FlushRecord
import com.britezo.xyxtjczj.databinding.ActivityMainBinding
import com.britezo.xyxtjczj.ui.home.ClinicalTrendsFragment
import com.britezo.xyxtjczj.ui.home.DataExportFragment
import com.britezo.xyxtjczj.ui.home.ExpertDashboardFragment
import com.britezo.xyxtjczj.ui.home.ExpertProfileFragment
import com.britezo.xyxtjczj.ui.home.FoodGiFragment
import com.britezo.xyxtjczj.ui.home.HealthMeasureFragment
import common.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var binding: ActivityMainBinding

    val viewModel: MainActivityViewModel by lazy { MainActivityViewModel() }

    var tabViews: List<View> = emptyList()

    var vibrator: Vibrator? = null
    var feedbackHelper: FeedbackHelper? = null

    internal lateinit var fragmentManager: FragmentManager

    /**
     * Compared by reference with expertDashboardFragment in onKeyDown. The fragment fields are
     * nullable and stay null until something assigns them.
     */
    var currentFragment: Fragment? = null
    var expertDashboardFragment: ExpertDashboardFragment? = null
    var healthMeasureFragment: HealthMeasureFragment? = null
    var foodGiFragment: FoodGiFragment? = null
    var clinicalTrendsFragment: ClinicalTrendsFragment? = null
    var dataExportFragment: DataExportFragment? = null
    var expertProfileFragment: ExpertProfileFragment? = null

    /**
     * Time in milliseconds of the last back press that showed the exit hint. A value of 0 means
     * none yet, so the first check always exceeds 2000 ms.
     */
    var lastBackPressTime: Long = 0

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
            // insets fixed as bars show or hide. The bar colours below take effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.BLACK
        }

        feedbackHelper = FeedbackHelper(this)
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Must run before the subscriber methods can receive events; it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this)
        fragmentManager = supportFragmentManager

        // List position is the tab index passed to TabClickListener and stored in selectedTab,
        // running from dashboard 0 through profile 5.
        tabViews = listOf(
            binding.dashboardTab, binding.measureTab, binding.foodGiTab, binding.trendsTab, binding.exportTab,
            binding.profileTab
        )

        viewModel.selectedTab.observe(this, TabChangeObserver(this))
        tabViews.forEachIndexed { index, view ->
            view.setOnClickListener(TabClickListener(this, index))
        }
        // Set after the observer is attached so TabChangeObserver sees the default tab. The
        // LiveData already holds 0, and setting it again still dispatches the value.
        viewModel.selectedTab.value = DEFAULT_TAB_INDEX
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eb_clickEvent: EB_ClickEvent) {
        // Feedback plays only when both flags are true. Sound and vibration are then checked
        // separately against stored settings, so either, both or neither can fire.
        if (eb_clickEvent.clickEvent) {
            if (eb_clickEvent.clickFromAdd) {
                if (JsonUtils.isSoundEnabled(this)) {
                    feedbackHelper?.playFeedback(100)
                }
                if (JsonUtils.isVibrationEnabled(this)) {
                    // Vibrates for 100 ms.
                    vibrator?.vibrate(100)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // From any other tab, Back switches to tab 0 and is consumed. If both fields are null
            // they compare equal and the exit logic below runs.
            if (currentFragment != expertDashboardFragment) {
                viewModel.selectedTab.value = DEFAULT_TAB_INDEX
                return true
            }

            // Example: a press at 10000 ms stores that time and shows a "tap again to exit" toast.
            // A press at 11500 ms gives 1500, which is not over 2000, so the activity finishes and
            // the process exits. A press at 12500 ms would instead restart the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis()
                JsonUtils.showToast(this, "再点一次退出应用")
                return true
            } else {
                finish()
                System.exit(0)
            }
        }
        // Other keys, and Back when not consumed above, get default handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest extras.
        setIntent(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ebFlushrecord: EB_FlushRecord) {
        // Does nothing when the dashboard fragment has not been created.
        expertDashboardFragment?.loadData()
    }
}
