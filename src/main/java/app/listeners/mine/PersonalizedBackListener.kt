/*
 * Handles a back click by calling the activity's onBackPressed, so it takes the same path as the
 * system back key.
 */
package app.listeners.mine

import android.view.View
import com.britezo.xyxtjczj.ui.mine.PersonalizedActivity

/** 个性化设置页返回点击监听 */
class PersonalizedBackListener(
    private val activity: PersonalizedActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
