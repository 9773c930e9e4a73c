/*
 * Toggles the clicked view's selected state and saves it as pushStatus in the same
 * JUZHEN_Account_DATA preferences file.
 */
package app.listeners.mine

import android.view.View
import com.britezo.xyxtjczj.ui.mine.PersonalRecommendActivity

/** 推送状态开关点击监听 */
class PushStatusToggleListener(
    private val activity: PersonalRecommendActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // This uses the clicked view itself rather than a binding field, so the listener has to be
        // attached to the toggle view.
        view.isSelected = !view.isSelected
        val newState = view.isSelected
        // 保存到 SharedPreferences
        val prefs = activity.getSharedPreferences("JUZHEN_Account_DATA", android.content.Context.MODE_PRIVATE)
        prefs.edit().putBoolean("pushStatus", newState).commit()
    }
}
