/*
 * Ignores every ad SDK callback, since success, skip, show and error all have empty bodies.
 */
package com.britezo.xyxtjczj.ui.tool

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener

class AdListener: ADSDKListener {
    override fun success() {}

    override fun skip() {}

    override fun show() {}

    override fun error(errorCode: Int, errorMsg: String?) {}
}
