/*
 * Saves the large-text mode switch state to the given preferences and confirms the change with a
 * short toast shown in the profile fragment's context.
 */
package app.health.measure

import android.content.SharedPreferences
import android.widget.CompoundButton
import android.widget.Toast
import com.britezo.xyxtjczj.ui.home.ExpertProfileFragment

/**
 * 长辈关爱大字模式开关监听器
 */
class ElderModeSwitchListener(
    private val prefs: SharedPreferences,
    private val fragment: ExpertProfileFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The boolean is kept under "elder_mode" and written with apply, which commits it
        // asynchronously.
        prefs.edit().putBoolean("elder_mode", isChecked).apply()
        val msg = if (isChecked) "已开启「长辈关爱大字模式」，看板数字与关键卡片将以大字体显示" else "已恢复「标准模式」"
        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
