/*
 * Runs the two server calls that confirm a newly added e-wallet card and returns each as a Single.
 * Both read the session id from the shared store, clear that store on subscription and write the
 * failure's payError into it, so the store reflects the latest attempt.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import app.payment3.CardBinding
import payment.session.PaymentSession
import repository.PaySdkCoreRepository
import io.reactivex.Single
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorEx
import app.pay.PaySessionStore
import app.pay.MtsPaySessionState

internal class CardRegisterConfirmUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl,
) : Confirm3dsUseCase {

    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    private val shareDataRepository: PaySessionStore = shareDataRepository

    override fun loadConfirmation(): Single<CardBinding> {
        // The session id is read when this method is called, before reset runs at subscription,
        // and the confirmation code is sent as null.
        return paySdkCoreRepository.addNewCardEwalletConfirm(
            sessionIdHeader = shareDataRepository.sessionId,
            confirmationCode = null,
        ).doOnSubscribe {
            shareDataRepository.reset()
        }.paySdkDoOnErrorEx { e ->
            shareDataRepository.setError(e.payError)
        }.map { it }
    }

    override fun confirmPayment(params: String): Single<PaymentSession> {
        return paySdkCoreRepository.addNewCardEwalletProceed3DS2(
            sessionIdHeader = shareDataRepository.sessionId,
            params = params,
        ).doOnSubscribe {
            shareDataRepository.reset()
        }.paySdkDoOnErrorEx { e ->
            shareDataRepository.setError(e.payError)
        }.map { it }
    }

}
