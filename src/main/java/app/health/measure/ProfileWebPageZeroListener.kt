/*
 * On click, opens WebViewActivity with page number 0, taking the context from the profile fragment
 * at click time.
 */
package app.health.measure

import android.view.View
import com.britezo.xyxtjczj.ui.WebViewActivity
import com.britezo.xyxtjczj.ui.home.ExpertProfileFragment

/**
 * 打开第 0 号网页的点击监听器
 */
class ProfileWebPageZeroListener(private val fragment: ExpertProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        WebViewActivity.start(fragment.requireContext(), 0)
    }
}
