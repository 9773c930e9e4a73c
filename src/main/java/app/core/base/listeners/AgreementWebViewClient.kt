package app.core.base.listeners

import android.webkit.WebViewClient

/**
 * Keeps the agreement pages and their links inside the app's WebView instead of a browser.
 */
class AgreementWebViewClient : WebViewClient()
