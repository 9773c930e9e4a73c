/*
 * Opens the feedback screen on click, starting it through the profile fragment with that
 * fragment's current context.
 */
package app.health.measure

import android.content.Intent
import android.view.View
import com.britezo.xyxtjczj.ui.home.ExpertProfileFragment
import com.britezo.xyxtjczj.ui.mine.SuggestionActivity

/**
 * 意见反馈点击监听器
 */
class SuggestionClickListener(private val fragment: ExpertProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireContext throws if the fragment is detached when the click arrives.
        fragment.startActivity(Intent(fragment.requireContext(), SuggestionActivity::class.java))
    }
}
