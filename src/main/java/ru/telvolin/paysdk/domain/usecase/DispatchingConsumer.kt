/*
 * Routes each value from an RxJava stream by the kind number fixed at construction: kinds 0 and 1
 * hand it to a function target, and any other kind treats it as ConfirmInfo for a
 * StatusPayFragmentViewModelImpl target. The status path acts only on a success result whose
 * status is not IN_PROGRESS. It then either asks the SDK session to show the result or finishes
 * the session and posts a result message.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdk.MTSPaySdk

import payment.confirm2.ConfirmInfo
import ru.telvolin.paysdk.presentation.status.StatusPayFragmentViewModelImpl
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType

// Kinds 0 and 1 forward the value to a function; any other kind handles a payment
// status update for the status screen.
internal class DispatchingConsumer(private val target: Any, private val kind: Int) : io.reactivex.functions.Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Unit).invoke(t)
            1 -> (target as (Any?) -> Unit).invoke(t)
            else -> {
                // The target must match the kind; a mismatch fails the cast with
                // ClassCastException.
                val viewModel = target as StatusPayFragmentViewModelImpl
                val info = t as ConfirmInfo
                // A ConfirmInfo without a success result is ignored.
                if (info.successResult != null) {
                    val result = info.successResult
                    // Only a finished payment closes the status screen.
                    if (result?.confirmStatus != PaymentConfirmStatusType.IN_PROGRESS) {
                        viewModel.onCleared()
                        if (viewModel.closeSdkChecker.isCloseRequired()) {
                            MTSPaySdk.getInstance().getSession().showResultPay()
                        } else {
                            // finishSession runs before clearState, and the message is built only
                            // after both.
                            val paymentUseCase = viewModel.paymentUseCase
                            paymentUseCase.finishSession()
                            paymentUseCase.clearState()
                            val message = viewModel.resultMessageTransformer.toResultMessage()
                            viewModel.resultMessage.value = message
                        }
                    }
                }
            }
        }
    }
}
