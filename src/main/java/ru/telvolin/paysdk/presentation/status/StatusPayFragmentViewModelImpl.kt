/*
 * Runs the payment status check and turns its outcome into screen events or session navigation. A
 * successful status becomes a default result message for the fragment to return. A non-fatal coded
 * error is posted for a toast while payment tools are reopened, and a fatal error sends the
 * session to the result screen. Back and retry both ask the session to show payment tools.
 */
package ru.telvolin.paysdk.presentation.status

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import pay.presentation.util.sendExceptionMetric
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.FlagProvider
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdk.presentation.status.usecase.PayStatusUseCase
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeObsEx
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

/**
 * Вью модель экрана статуса оплаты
 */
internal class StatusPayFragmentViewModelImpl(
    private val statusPayUseCase: PayStatusUseCase,
    private val successResultScreenVisible: FlagProvider,
    private val resultMessageUseCase: MessageTransformer,
    private val analyticsUseCase: CardFormNavigation,
    private val paymentToolsUseCase: ToolsFlowState,
    private val metricPushEvent: MetricPushEventUseCase
) : PaySdkBaseViewModel(), PayStatusViewModel {

    /**
     * The fragment reads both events through getStatusEvent and getFinishEvent, and they are set
     * only inside onStart's callbacks.
     */
    private val resultEvent = SingleLiveEvent<MTSPayResultMessage>()
    private val errorEvent: SingleLiveEvent<MTSPayError> = SingleLiveEvent()

    override fun onBack() {
        MTSPaySdk.getInstance().getSession().showPaymentTools()
    }

    override fun onClose() {
        metricPushEvent.showHelp()
    }

    override fun getStatusEvent(): SingleLiveEvent<MTSPayResultMessage> = resultEvent

    override fun onRetry() {
        MTSPaySdk.SdkController.getInstance().getSession().showPaymentTools()
    }

    override fun getFinishEvent(): SingleLiveEvent<MTSPayError> = errorEvent

    override fun onStart() {
        addDisposable(
            statusPayUseCase.getStatusObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .paySdkSubscribeObsEx(
                    {
                        // The first callback posts a default result message, which makes the
                        // fragment return it to the caller and finish.
                        resultEvent.value = MessageTransformer.MessageTransformerDefaults.toResultMessageDefault(resultMessageUseCase, null, 1)
                        analyticsUseCase.openCardResult()
                    },
                    {
                        // The exception metric is sent for every error, before any branch runs.
                        it.sendExceptionMetric()
                        // A non-empty code that is not fatal reopens the tools and posts the
                        // error. A fatal error goes to showResultPay whatever its code. An empty
                        // code with errorIsFatal false only sends the metric, so the screen stays
                        // as it is.
                        if (it.payError.errorCode.isNotEmpty() && !it.payError.errorIsFatal) {
                            paymentToolsUseCase.openTools()
                            errorEvent.value = it.payError
                            MTSPaySdk.getInstance().getSession().showPaymentTools()
                        } else if (it.payError.errorIsFatal) {
                            MTSPaySdk.getInstance().getSession().showResultPay()
                        }
                    }
                )
        )
    }
}
