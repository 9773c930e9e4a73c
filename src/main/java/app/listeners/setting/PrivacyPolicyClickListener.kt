/*
 * Opens WebViewActivity from the secret settings screen with the int extra type set to 5, while
 * the user agreement listener passes 4.
 */
package app.listeners.setting

import android.content.Intent
import android.view.View
import com.britezo.xyxtjczj.ui.WebViewActivity
import com.britezo.xyxtjczj.ui.setting.SecretSettingActivity

/** 隐私政策点击监听 */
class PrivacyPolicyClickListener(
    private val activity: SecretSettingActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra("type", 5)
        )
    }
}
