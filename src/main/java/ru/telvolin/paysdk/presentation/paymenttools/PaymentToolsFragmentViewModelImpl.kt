/*
 * Drives the payment tools screen. It hands the stored payment method list to a one-shot event,
 * records analytics and metrics for opening, showing and choosing a tool, and leaves through the
 * SDK router. Selection state lives in the object returned by getPaymentTools, which this class
 * changes in place: the isSelected flags and the last selected position directly, and the current
 * tool through setCurrentPaymentTool.
 */
package ru.telvolin.paysdk.presentation.paymenttools

import ru.telvolin.paysdk.PaySdkNavigation
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCase
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

internal class PaymentToolsFragmentViewModelImpl(
    private val paymentToolsUseCase: PaymentToolsUseCase,
    private val analyticsUseCase: CardFormNavigation,
    private val metricPushEvent: MetricPushEventUseCase
) : PaySdkBaseViewModel(), PaymentToolsFragmentViewModel {

    override val paymentMethodsEvent = SingleLiveEvent<SimplePaymentMethods?>()


    override fun publishPaymentMethods() {
        // The methods container may be null, and the event's type allows null, so it is passed on
        // as is.
        val paymentMethods = paymentToolsUseCase.getPaymentTools().paymentMethods
        paymentMethodsEvent.j(paymentMethods)
    }

    override fun sendAnalyticsEvent() {
        // Sends no event itself: navigation is first ensured to be initialized, because router()
        // is called right after, and then the router exits.
        PaySdkNavigation.ensureInitialized()
        PaySdkNavigation.router().exit()
    }

    override fun reportMetric() {
        metricPushEvent.pushPaymentToolsShown()
    }

    override fun onScreenOpened() {
        analyticsUseCase.paymentToolsOpened()
        metricPushEvent.pushPaymentToolsOpened()
        // Because sendAnalyticsEvent exits through the router, opening the screen ends in a router
        // exit right after both open events are logged.
        sendAnalyticsEvent()
    }

    override fun selectPaymentTool(index: Int) {
        paymentToolsUseCase.run {
            // The previous position's flag is cleared first, then the tool at index is flagged.
            // Example: last position 0 and index 2 with three tools unflags tool 0, flags tool 2
            // and stores 2. An out-of-range index leaves the old flag cleared and the position and
            // current tool unchanged.
            getPaymentTools().let { paymentTools ->
                paymentTools.paymentMethods?.methods?.getOrNull(paymentTools.lastSelectedPositionPaymentTool)
                    ?.isSelected = false
                paymentTools.paymentMethods?.methods?.getOrNull(index)?.let {
                    it.isSelected = true
                    paymentTools.lastSelectedPositionPaymentTool = index
                    setCurrentPaymentTool(it)
                }
            }
        }
        // Analytics, metric and exit run even when the index matched no tool.
        analyticsUseCase.paymentToolChanged()
        metricPushEvent.pushPaymentToolSelected(paymentToolsUseCase.getPaymentTools().currentPaymentTool)

        PaySdkNavigation.ensureInitialized()
        PaySdkNavigation.router().exit()
    }
}
