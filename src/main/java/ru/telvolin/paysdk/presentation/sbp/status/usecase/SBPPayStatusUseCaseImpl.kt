/*
 * Polls the invoice status for an SBP payment about once a second and stores any result in shared
 * session data. Subscribing resets the shared session state first. Each completed status call is
 * repeated after a one-second delay. Errors are recorded and retried after one second, except
 * fatal or rejected ones, which end the stream.
 */
package ru.telvolin.paysdk.presentation.sbp.status.usecase

import payment.success.PaymentOutcome
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction
import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorObsEx
import app.pay.MtsPaySessionState
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class SBPPayStatusUseCaseImpl(
    private val shareDataRepository: MtsPaySessionState,
    private val paySdkCoreRepository: PaySdkCoreRepositoryImpl,
) : SbpBankStartUseCase {

    override fun getBankStartAction(): BankStartAction? = shareDataRepository.paymentToolsFlowData?.bankStartAction

    /**
     * The session id is chosen when this method is called, not on each poll. The top-up session id
     * takes precedence over the main session id.
     */
    override fun getStartObservable(): Observable<PaymentOutcome> = paySdkCoreRepository.statusInvoice(
        shareDataRepository.sharedData.topUpLewisInfo?.sessionId ?: shareDataRepository.sessionId
    )
        .doOnSubscribe { shareDataRepository.reset() }
        .paySdkDoOnErrorObsEx { shareDataRepository.setError(it.payError) }
        .repeatWhen { it.delay(1, TimeUnit.SECONDS) }
        // Keep polling after errors unless the error is terminal or the payment was rejected.
        .retryWhen { v ->
            v.flatMap { error ->
                when {
                    // Returning an error here ends the whole stream with that error. Returning
                    // true resubscribes after the one-second delay.
                    error is PaySdkException && (error.payError.errorIsFatal || error.payError.errorType == ErrorType.ERROR_PAY_REJECTED) -> Observable.error<Boolean>(error)
                    else -> Observable.just(true)
                }
            }.delay(1, TimeUnit.SECONDS)
        }
        .map {
            // Results go into the top-up info when it has a session id, and otherwise into the
            // shared payment result. A null result leaves both unchanged.
            if (it.result != null) {
                if (shareDataRepository.sharedData.topUpLewisInfo?.sessionId != null) {
                    shareDataRepository.sharedData.topUpLewisInfo =
                        shareDataRepository.sharedData.topUpLewisInfo?.copy(
                            paymentSuccessResult = it.result
                        )
                } else {
                    shareDataRepository.sharedData.paymentSuccessResult = it.result
                }
            }
            // Every status item is passed downstream unchanged, including those without a result.
            return@map it
        }
}
