/*
 * Runs the payment-tools screen logic behind PaymentToolsHandler and reaches the fragment only
 * through SingleLiveEvent values. getCloseEvent exposes the payment methods, getErrorEvent the
 * scenario type, getBackEvent a close signal and getTitleEvent a result message. onStart publishes
 * the scenario and methods from the use cases. showStep records the tapped tool and then closes,
 * resumes the SDK session or publishes a result message. onBack adds analytics and metrics before
 * onContinue, and onContinue hands over to onClose in the MINI_WIDGET scenario. Each branch
 * depends on paymentScenarioUseCase.scenarioType.
 */
package ru.telvolin.paysdk.presentation.paymenttools

import pay.presentation.util.isTrue
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayActionMessage
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.PaymentScreenState
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

internal class PaymentToolsViewModelImpl(
    private val paymentToolsUseCase: ToolsFlowState,
    private val analyticsUseCase: CardFormNavigation,
    private val metricPushEvent: MetricPushEventUseCase,
    private val paymentScenarioUseCase: PaymentScreenState,
    private val resultMessageUseCase: MessageTransformer,
) : PaySdkBaseViewModel(), PaymentToolsHandler {

    private val _backCloseLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val _backReturnLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val _backReturnLiveDataMiniWidget: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val _loaderLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val _toolLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val _actionLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Published by onStart and may be null when flowData is null.
     */
    private val _paymentMethodsLiveData: SingleLiveEvent<SimplePaymentMethods> = SingleLiveEvent()
    override fun getCloseEvent(): SingleLiveEvent<SimplePaymentMethods> = _paymentMethodsLiveData

    private val _scenarioLiveData: SingleLiveEvent<PaymentScenarioType> = SingleLiveEvent()
    override fun getErrorEvent(): SingleLiveEvent<PaymentScenarioType> = _scenarioLiveData

    private val _closeLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val _backLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    override fun getBackEvent(): SingleLiveEvent<Boolean> = _backLiveData

    private val _resultLiveData: SingleLiveEvent<MTSPayResultMessage> = SingleLiveEvent()
    override fun getTitleEvent(): SingleLiveEvent<MTSPayResultMessage> = _resultLiveData

    /**
     * setToolsStep runs before the tool is read back through flowData and paymentTool, and the
     * metric and the promised-payment check below use what is read there.
     */
    override fun showStep(index: Int) {
        paymentToolsUseCase.setToolsStep(index)
        analyticsUseCase.openCardRegion()
        metricPushEvent.showTool(paymentToolsUseCase.flowData?.currentPaymentTool)
        when (paymentScenarioUseCase.scenarioType) {
            PaymentScenarioType.MINI_WIDGET -> {
                // Widget type by position: the first one closes the screen, the second (MINI_WIDGET) goes on in the SDK session
                when (paymentScenarioUseCase.widgetType.ordinal) {
                    // Ordinal 0 goes to onClose, which here raises backEvent because the scenario
                    // is MINI_WIDGET. Ordinals other than 0 and 1 do nothing.
                    0 -> onClose()
                    1 -> {
                        MTSPaySdk.getInstance()
                        MTSPaySdk.getInstance().getSession().showPay()
                    }
                }
            }
            else -> {
                // Both conditions must hold: the tool's complexType is PROMISED_PAYMENT and a card
                // has been scanned. A null paymentTool makes the let give null, which goes to
                // isTrue.
                if ((paymentToolsUseCase.paymentTool?.let { it.complexType == PaymentToolComplexType.PROMISED_PAYMENT }).isTrue()
                    && paymentToolsUseCase.isCardScanned
                ) {
                    // The action message goes through resultMessageUseCase with a null second
                    // argument. Publishing the result to titleEvent makes the fragment return it
                    // with code 399 and finish.
                    val msg = MTSPayActionMessage(6)
                    val msgResult = resultMessageUseCase.toResultMessage(msg, null)
                    _resultLiveData.value = msgResult
                    // Returning here skips the MTSPaySdk.getInstance().getSession().showPaymentTools() call.
                    return
                }
                MTSPaySdk.getInstance().getSession().showPaymentTools()
            }
        }
    }

    /**
     * Reached from the back button only. System back and the title arrow call onContinue directly
     * and skip these two events.
     */
    override fun onBack() {
        analyticsUseCase.openCardExpiry()
        metricPushEvent.showSummary()
        onContinue()
    }

    override fun onContinue() {
        // The pending result message is cleared before either branch runs.
        _resultLiveData.value = null
        if (paymentScenarioUseCase.scenarioType == PaymentScenarioType.MINI_WIDGET) {
            onClose()
        } else {
            MTSPaySdk.getInstance().getSession().showPaymentTools()
        }
    }

    /**
     * The hideInfo metric is sent in every scenario, but only MINI_WIDGET raises backEvent. In
     * other scenarios this method does not close the screen on its own.
     */
    override fun onClose() {
        metricPushEvent.hideInfo()
        if (paymentScenarioUseCase.scenarioType == PaymentScenarioType.MINI_WIDGET) {
            _backLiveData.value = true
        }
    }

    /**
     * Called from the fragment's onResume. It republishes the scenario and methods and clears any
     * pending result message.
     */
    override fun onStart() {
        _scenarioLiveData.value = paymentScenarioUseCase.scenarioType
        _paymentMethodsLiveData.value = paymentToolsUseCase.flowData?.paymentMethods
        _resultLiveData.value = null
    }
}
