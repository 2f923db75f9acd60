/*
 * Returns the default WebView user agent, or null if any step throws.
 */
package ru.telvolin.analytics.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

internal object UserAgentProvider {

    @JvmStatic
    @SuppressLint("NewApi")
    fun getUserAgent(context: Context, isUseWebViewPatch: Boolean): String? {
        return try {
            // A secondary process needs its own WebView data directory
            if (isUseWebViewPatch) {
                // Application.getProcessName and setDataDirectorySuffix need API 28, with no
                // version check here. A lower API level, or a WebView already used in this
                // process, throws, and the catch turns that into null.
                val processName = Application.getProcessName()
                val packageName = context.getPackageName()
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
            WebSettings.getDefaultUserAgent(context)
        } catch (ex: Throwable) {
            null
        }
    }
}
