/*
 * Implements every ADSDKListener callback as a no-op, for ad requests whose outcome is ignored.
 */
package app.ui.listeners

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener

class EmptyAdListener : ADSDKListener {

    override fun show() {}
    override fun skip() {}
    override fun success() {}
    override fun error(code: Int, msg: String) {}
}
