/*
 * Opens the about-us screen when the view is clicked, starting it from the owning profile fragment
 * with that fragment's context.
 */
package app.health.measure

import android.content.Intent
import android.view.View
import com.britezo.xyxtjczj.ui.home.ExpertProfileFragment
import com.britezo.xyxtjczj.ui.mine.AboutUsActivity

/**
 * 关于我们点击监听器
 */
class AboutUsClickListener(private val fragment: ExpertProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        fragment.startActivity(Intent(fragment.requireContext(), AboutUsActivity::class.java))
    }
}
