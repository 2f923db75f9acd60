package ru.telvolin.sso.view

import android.view.View
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import ru.jalnotro.R

internal fun View.findLoginWebView(): WebView {
    return this.findViewById(R.id.sdkSsoWebLoginForm)
}

internal fun Fragment.findLoginWebView(): WebView? {
    return this.view?.findLoginWebView()
}

/**
 * Обрабатывает нажатие кнопки "Назад" для webView
 */
internal fun Fragment.configureWebViewOnBackPressHandler(onEnd: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val webView = this@configureWebViewOnBackPressHandler.findLoginWebView()
            // проверяем, что в webView есть что возвращать
            if (webView?.copyBackForwardList()?.run { currentIndex > 1 } == true) {
                webView.goBack()
            } else {
                // Disabled first so later presses skip this callback.
                isEnabled = false
                onEnd()
            }
        }
    }

    // Tied to the fragment's lifecycle, so the dispatcher drops it once destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)

    return callback
}

internal val View.injector: ViewDependencies
    get() = when (val activity = context) {
        is DependenciesProvider -> activity.dependencies
        else -> null
    } ?: ViewDependenciesImpl
