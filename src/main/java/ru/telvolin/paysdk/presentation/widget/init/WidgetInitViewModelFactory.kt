/*
 * Creates WidgetInitViewModel instances for a ViewModelProvider and hands every instance the same
 * use cases and session store this factory received.
 */
package ru.telvolin.paysdk.presentation.widget.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pay.MtsPaySessionState
import app.pay.PaySessionStore
import ru.PaySdkCoreFeature
import ru.PaySdkCoreFeatureImpl
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ServiceBalanceUseCase
import ru.telvolin.paysdk.domain.usecase.PaymentProcessUseCaseImpl

internal class WidgetInitViewModelFactory(
    paymentScenarioInfoUseCase: PaySdkCoreFeatureImpl,
    paymentToolsUseCase: PaymentToolsUseCaseImpl,
    paymentProcessUseCase: PaymentProcessUseCaseImpl,
    shareDataRepository: MtsPaySessionState
) : ViewModelProvider.Factory {

    /**
     * The constructor takes the concrete implementations, but these fields expose them as the
     * interface types that WidgetInitViewModel's constructor accepts.
     */
    val paymentScenarioInfoUseCase: PaySdkCoreFeature = paymentScenarioInfoUseCase
    val paymentToolsUseCase: ToolsFlowState = paymentToolsUseCase
    val paymentProcessUseCase: ServiceBalanceUseCase = paymentProcessUseCase
    val shareDataRepository: PaySessionStore = shareDataRepository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true for WidgetInitViewModel or any of its supertypes; any other
        // class, such as an unrelated view model, ends in IllegalArgumentException.
        return if (modelClass.isAssignableFrom(WidgetInitViewModel::class.java)) {
            WidgetInitViewModel(
                paymentScenarioInfoUseCase,
                paymentToolsUseCase,
                paymentProcessUseCase,
                shareDataRepository
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
    }
}
