/*
 * Shows or hides the fragment's empty view to match each emitted Boolean value.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkuikit.ext.setVisible

internal class ToastEmptyViewObserver(
    private val fragment: PayFragment
) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        fragment.emptyView.setVisible(isVisible)
    }

}
