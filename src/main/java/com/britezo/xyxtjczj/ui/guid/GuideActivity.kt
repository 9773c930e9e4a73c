/*
 * Shows a three-page horizontal intro pager and leaves it once the adapter's onPageSelected
 * callback reports index 2. initView builds the page list, sets the callback, and only then
 * attaches the adapter. The callback either moves the pager one page forward or, on the last page,
 * stores the agree flag, opens the next screen and finishes.
 */
package com.britezo.xyxtjczj.ui.guid

import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.hhjz.adlib.HHADSDK
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.britezo.xyxtjczj.bean.GuideBean
import com.britezo.xyxtjczj.databinding.ActivityGuideBinding
import com.britezo.xyxtjczj.ui.HomeSplashActivity
import com.britezo.xyxtjczj.ui.MainActivity

class GuideActivity : MvvmActivity() {

    /**
     * Filled only in initView and never cleared, so each further call of initView would append
     * three more pages.
     */
    private val guideBeans = ArrayList<GuideBean>()

    companion object {
        const val DEFAULT_PAGE = 0
    }

    override fun getLayoutId(): Int {
        return 2131492906
    }

    override fun useImmersiveMode(): Boolean {
        return false
    }

    override fun createViewModel(): BaseViewModel = provideViewModel(GuideViewModel::class.java)

    override fun getVariableId(): Int = 4

    override fun initView() {

        //初始化试图
        val guideBean1 = GuideBean(
            2131231396
        )
        val guideBean2 = GuideBean(
            2131231397
        )
        val guideBean3 = GuideBean(
            2131231398
        )

        guideBeans.add(guideBean1)
        guideBeans.add(guideBean2)
        guideBeans.add(guideBean3)


        (binding as ActivityGuideBinding).viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val adapter = GuideAdapter(this, guideBeans)
        // Index 2 is the last of the three pages added above. Any other position scrolls one page
        // forward with animation, for example from 0 to 1.
        adapter.onPageSelected = { position ->
            if (position == 2) {
                val sp = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
                val editor = sp.edit()
                editor.putBoolean("agree", true)
                // commit writes synchronously, so the flag is stored before the next screen
                // starts.
                editor.commit()
                if (HHADSDK.getAllSwitch(this@GuideActivity)) {
                    startActivity(Intent(this@GuideActivity, HomeSplashActivity::class.java))
                } else {
                    startActivity(Intent(this@GuideActivity, MainActivity::class.java))
                }
                // finish takes the guide off the back stack, so pressing back does not return
                // here.
                finish()
            } else {
                val viewPager = (binding as ActivityGuideBinding).viewPager
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
        }
        (binding as ActivityGuideBinding).viewPager.adapter = adapter

    }

    override fun initData() {
    }
}
