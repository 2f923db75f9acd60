/*
 * Starts card registration: it takes the session id and current card from the session store, asks
 * the core repository to add the card, fires loading and error handlers around the request, and
 * casts the result to PaymentSession.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorEx
import app.payment3.PaymentSession
import app.pay.PaySessionStore

class CardRegisterProcessUseCaseImpl(
    shareDataRepository: PaySessionStore,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl

) : ServiceCatalogUseCase {
    @JvmField
    val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    @JvmField
    val shareData: PaySessionStore = shareDataRepository

    override fun startCardRegisterProcess(): Single<PaymentSession> {
        val sessionId = shareData.sessionId
        // The card is required: if any link in this chain is null, the !! throws when the method
        // is called instead of yielding a failed Single.
        val card = shareData.paymentToolsFlowData?.currentPaymentTool?.card!!
        return paySdkCoreRepository.addNewCard(sessionId, card)
            .doOnSubscribe { StartCardRegisterProcessLoading(this).invoke(it) }
            .paySdkDoOnErrorEx { StartCardRegisterProcessError(this).invoke(it) }
            .map { it as PaymentSession }
    }
}
