/*
 * Camera card-scan view model whose only behaviour is close, which checks component initialization
 * and then asks the router to go back.
 */
package ru.telvolin.paysdk.presentation.scan.camera

import ru.telvolin.paysdk.PaySdkComponent
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.presentation.scan.usecase.ScanCardFragmentUseCase
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

internal class CameraScanCardFragmentViewModelImpl(
    scanCardFragmentUseCase: ScanCardFragmentUseCase,
    analyticsUseCase: CardFormNavigation
) : PaySdkBaseViewModel(), CameraScanCardFragmentViewModel {

    override fun close() {
        // Runs before router() so the check comes before any navigation.
        PaySdkComponent.checkInitialized()
        PaySdkComponent.router().back()
    }
}
