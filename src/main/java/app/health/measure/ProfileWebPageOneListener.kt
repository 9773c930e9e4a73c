/*
 * On click, opens WebViewActivity with page number 1, taking the context from the profile fragment
 * at click time.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.WebViewActivity
import com.britezo.xyxtjczj.ui.home.ExpertProfileFragment

/**
 * 打开第 1 号网页的点击监听器
 */
class ProfileWebPageOneListener(private val fragment: ExpertProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        WebViewActivity.start(fragment.requireContext(), 1)
    }
}
