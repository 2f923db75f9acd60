/*
 * Shows either the web view or the loader: true hides the web view and shows progress bar, title
 * and description, while false does the reverse. A null web view is skipped.
 */
package ru.telvolin.paysdk.presentation.confirm3ds

import ru.telvolin.paysdkuikit.ext.setVisible

// Toggle web and loading visibility
internal class LoadingVisibilityHandler(
    private val fragment: Confirm3DSFragment
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.webView?.setVisible(!visible)

        fragment.progressBar.setVisible(visible)
        fragment.textViewTitleProceed3ds2.setVisible(visible)
        fragment.textViewDescriptionProceed3ds2.setVisible(visible)
    }
}
