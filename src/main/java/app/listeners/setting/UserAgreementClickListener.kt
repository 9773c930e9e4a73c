/*
 * Opens WebViewActivity from the secret settings screen with the int extra type set to 4, while
 * the privacy policy listener passes 5.
 */
package app.listeners.setting

import android.content.Intent
import android.view.View
import com.britezo.xyxtjczj.ui.WebViewActivity
import com.britezo.xyxtjczj.ui.setting.SecretSettingActivity

/** 用户协议点击监听 */
class UserAgreementClickListener(
    private val activity: SecretSettingActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra("type", 4)
        )
    }
}
