/*
 * Picks the first step of the mini widget when its start screen resumes. It marks the session as a
 * mini widget scenario. If the init options carry a payment methods object, it seeds the tool
 * selection and sends the session to the payment tools screen.
 */
package ru.telvolin.paysdk.presentation.widget.init

import app.pay.PaySessionStore
import ru.PaySdkCoreFeature
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdk.domain.usecase.ServiceBalanceUseCase
import ru.telvolin.paysdk.presentation.model.internal.screens.PaymentToolsFlowData
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

class WidgetInitViewModel(
    paymentScenarioInfoUseCase: PaySdkCoreFeature,
    paymentToolsUseCase: ToolsFlowState,
    paymentProcessUseCase: ServiceBalanceUseCase,
    val shareDataRepository: PaySessionStore
) : PaySdkBaseViewModel(), StartListener {

    private val paySdkInit = SingleLiveEvent<Any>()
    private val startSession = SingleLiveEvent<Any>()

    private val navigateToWebScreen = SingleLiveEvent<String>()
    private val navigateToChoosePaymentScreen = SingleLiveEvent<Any>()

    override fun onStart() {
        shareDataRepository.sharedData.scenarioType = PaymentScenarioType.MINI_WIDGET

        // showPaymentTools is called whenever paymentMethods is non-null, even when its tool list
        // is empty. The selection is seeded only when there are tools and none was chosen before,
        // so a repeated onStart keeps the earlier choice; e.g. tools [A, B] with no flow data give
        // PaymentToolsFlowData(methods, A, 0).
        shareDataRepository.internalInitOptions.choosePaymentToolsOptions?.paymentMethods?.let { paymentMethods ->
            if (paymentMethods.paymentTools.isNotEmpty() && shareDataRepository.paymentToolsFlowData == null) {
                val paymentTools =
                    PaymentToolsFlowData(
                        paymentMethods,
                        paymentMethods.paymentTools[0],
                        0
                    )
                shareDataRepository.setPaymentToolsFlowData(paymentTools)
            }
            MTSPaySdk.getInstance()
            MTSPaySdk.getInstance().getSession().showPaymentTools()
            return
        }
        MTSPaySdk.getInstance()
    }
}
