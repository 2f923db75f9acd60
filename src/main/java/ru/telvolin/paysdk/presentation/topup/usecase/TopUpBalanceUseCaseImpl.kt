/*
 * Polls the card balance in a loop, using the session id and card id read from the shared session
 * store. Each subscription clears the store, and each failed poll writes its error there before
 * the retry decision. A successful poll is resubscribed two seconds after it completes. An error
 * either ends the stream or starts another poll two seconds later. The stream emits one balance
 * per successful poll until a fatal or rejected error arrives or the subscriber disposes.
 */
package ru.telvolin.paysdk.presentation.topup.usecase

import repository.PaySdkCoreRepository
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.domain.model.PaymentToolBalance
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorObsEx
import app.pay.MtsPaySessionState
import app.pay.PaySessionStore

internal class TopUpBalanceUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl,
) : TopUpBalanceUseCase {

    private val coreRepository: PaySdkCoreRepository = paySdkCoreRepository

    private val shareDataRepository: PaySessionStore = shareDataRepository

    override fun getBalanceObservable(): Observable<PaymentToolBalance> {
        val externalId = shareDataRepository.getSessionId()
        // With no topUpLewisInfo, the card id passed on is an empty string.
        val cardId = shareDataRepository.sharedData.topUpLewisInfo?.cardId.orEmpty()
        return coreRepository.getMtsDengiCardBalance(externalId, cardId)
            .doOnSubscribe {
                // Because this sits above repeatWhen and retryWhen, it runs again on every
                // resubscription, not only on the first.
                shareDataRepository.reset()
            }
            .paySdkDoOnErrorObsEx {
                // Fatal errors are stored with the card-balance user message. Every failed poll
                // records its error, even one that is then retried.
                if (it.payError.errorIsFatal) {
                    shareDataRepository.setError(MTSPayError.copy(it.payError))
                } else {
                    shareDataRepository.setError(it.payError)
                }
            }
            // Polls the balance again two seconds after each completion
            .repeatWhen {
                it.delay(2L, TimeUnit.SECONDS)
            }
            // Fatal and rejected errors stop polling, any other error is retried after two seconds
            .retryWhen {
                // Errors that are not PaySdkException are always retried.
                it.flatMap { throwable ->
                    if (throwable is PaySdkException) {
                        if (throwable.payError.errorIsFatal || throwable.payError.errorType == ErrorType.ERROR_PAY_REJECTED) {
                            return@flatMap Observable.error<Boolean>(throwable)
                        }
                    }
                    Observable.just(true)
                }.delay(2L, TimeUnit.SECONDS)
            }
            .map { it }
    }
}
