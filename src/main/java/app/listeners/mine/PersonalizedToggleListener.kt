/*
 * On click, flips the personalized switch's selected state and saves the new value under the key
 * personalized in the JUZHEN_Account_DATA preferences file.
 */
package app.listeners.mine

import android.view.View
import com.britezo.xyxtjczj.ui.mine.PersonalizedActivity

/** 个性化设置开关点击监听 */
class PersonalizedToggleListener(
    private val activity: PersonalizedActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The switch's selected flag holds the current state, so a switch that is not selected
        // becomes true.
        val newState = !activity.binding.personalizedSwitch.isSelected
        activity.binding.personalizedSwitch.isSelected = newState
        // 保存到 SharedPreferences
        val prefs = activity.getSharedPreferences("JUZHEN_Account_DATA", android.content.Context.MODE_PRIVATE)
        // commit writes synchronously, so the value is stored by the time onClick returns.
        prefs.edit().putBoolean("personalized", newState).commit()
    }
}
