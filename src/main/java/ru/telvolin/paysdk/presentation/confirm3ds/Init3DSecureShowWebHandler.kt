/*
 * Hides the web view, if present, and makes the progress bar, title and description visible, the
 * same views LoadingVisibilityHandler shows for true.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import ru.telvolin.paysdkuikit.ext.setVisible

// Hide web, show progress/title/description
internal class Init3DSecureShowWebHandler(
    private val fragment: Confirm3DSFragment
) : () -> Unit {
    override fun invoke() {
        fragment.webView?.setVisible(false)
        fragment.progressBar.setVisible(true)
        fragment.textViewTitleProceed3ds2.setVisible(true)
        fragment.textViewDescriptionProceed3ds2.setVisible(true)
    }
}
