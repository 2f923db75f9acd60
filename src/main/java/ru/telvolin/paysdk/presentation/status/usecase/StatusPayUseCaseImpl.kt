/*
 * Polls the payment confirmation status for the session id held in the shared session state. Each
 * request is resubscribed 5 seconds after it completes. Errors are written to the shared state,
 * and non-terminal errors are retried after another 5 seconds. Any result that is no longer in
 * progress is stored in the shared data.
 */
package ru.telvolin.paysdk.presentation.status.usecase

import io.reactivex.Observable
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorObsEx
import app.pay.MtsPaySessionState
import java.util.concurrent.TimeUnit
import payment.confirm2.ConfirmInfo

internal class StatusPayUseCaseImpl(
    private val shareDataRepository: MtsPaySessionState,
    private val paySdkCoreRepository: PaySdkCoreRepositoryImpl,
) : PayStatusUseCase {

    override fun getStatusObservable(): Observable<ConfirmInfo> =
        paySdkCoreRepository
            .statusPay(shareDataRepository.getSessionId())
            .doOnSubscribe {
                // Resubscriptions from repeatWhen and retryWhen below pass through this point
                // again, so the shared state is cleared before every status request, not just the
                // first one.
                shareDataRepository.reset()
            }
            .paySdkDoOnErrorObsEx {
                // The error is recorded before retryWhen decides whether to retry, so a retried
                // error still lands in the shared state.
                shareDataRepository.setError(it.payError)
            }
            .repeatWhen { handler ->
                handler.delay(DELAY_REFRESH, TimeUnit.SECONDS)
            }
            .retryWhen { handler ->
                handler.flatMap { throwable ->
                    if (
                        (throwable is PaySdkException) &&
                        (throwable.payError.errorIsFatal || throwable.payError.errorType.errorCode.isNotEmpty())
                    ) {
                        // Rethrowing here ends the whole polling chain for the subscriber. It
                        // happens when a PaySdkException is fatal or carries a non-empty error
                        // code.
                        Observable.error(throwable)
                    } else {
                        // Any other throwable, including a PaySdkException with an empty code that
                        // is not fatal, triggers a new request.
                        Observable.just(true)
                    }
                }
                    .delay(
                        DELAY_REPEAT_SEC_CONST,
                        TimeUnit.SECONDS
                    ) // выставили задержку, после которой мы еще раз повторяем наш статус запрос в случае ошибки
            }
            .map {
                // Only a non-null result that is not IN_PROGRESS is stored, so polling snapshots
                // never overwrite the final result. Every item is still emitted unchanged.
                if (it.successResult?.status != PaymentConfirmStatusType.IN_PROGRESS &&
                    it.successResult != null
                ) {
                    shareDataRepository.sharedData.paymentSuccessResult = it.successResult
                }
                it
            }

    companion object {
        private const val DELAY_REFRESH = 5L
        private const val DELAY_REPEAT_SEC_CONST = 5L
    }
}
