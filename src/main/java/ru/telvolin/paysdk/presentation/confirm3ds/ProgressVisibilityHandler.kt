package ru.telvolin.paysdk.presentation.confirm3ds

import ru.telvolin.paysdkuikit.ext.setVisible

// Toggle web and progress visibility
internal class ProgressVisibilityHandler(
    private val fragment: Confirm3DSFragment
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // Web view and progress bar always get opposite visibility; a null webView is skipped.
        fragment.webView?.setVisible(!visible)

        fragment.progressBar.setVisible(visible)
        // The loader's title and description follow the loading state (the fragment's loading()).
        fragment.loading(visible)
    }
}
