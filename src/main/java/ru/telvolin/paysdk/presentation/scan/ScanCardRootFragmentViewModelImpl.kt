/*
 * Card-scan root view model: onStart does nothing, and close checks initialization before
 * navigating back through the router.
 */
package ru.telvolin.paysdk.presentation.scan

import ru.telvolin.paysdk.PaySdkComponent
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

internal class ScanCardRootFragmentViewModelImpl : PaySdkBaseViewModel(), ScanCardRootFragmentViewModel {
    override fun onStart() = Unit

    override fun close() {
        PaySdkComponent.checkInitialized()
        PaySdkComponent.router().back()
    }
}
