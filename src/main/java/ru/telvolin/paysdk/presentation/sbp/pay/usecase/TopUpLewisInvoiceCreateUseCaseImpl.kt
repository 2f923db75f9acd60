/*
 * Requests an SBP invoice for a top-up session whose id comes from topUpLewisInfo rather than the
 * main session id. It stores the result on that top-up payment method's SBP data. Subscribing
 * resets the store, and failures are recorded in its error field.
 */
package ru.telvolin.paysdk.presentation.sbp.pay.usecase

import invoicemodel.InvoiceCreate
import io.reactivex.Observable
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorObsEx
import app.pay.PaySessionStore

internal class TopUpLewisInvoiceCreateUseCaseImpl(
    private val shareDataRepository: PaySessionStore,
    private val paymentToolsUseCase: PaymentToolsUseCaseImpl,
    private val paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : SbpInvoiceUseCase {
    override fun createInvoice(redirectUrl: String): Observable<InvoiceCreateInfo?> {
        // Starting from Unit and reading inside flatMap defers the lookup of the session id until
        // subscription.
        return Observable.just(Unit)
            .flatMap {
                // If topUpLewisInfo or its sessionId is null, this throws. flatMap then delivers
                // that as an error instead of making a request.
                val sessionId = shareDataRepository.sharedData.topUpLewisInfo?.sessionId!!
                paySdkCoreRepository.createInvoice(
                    sessionId,
                    InvoiceCreate(
                        redirectUrl,
                        paymentToolsUseCase.getPaymentTool()?.isUseSbpToken
                    )
                ).toObservable()
            }
            .doOnSubscribe { shareDataRepository.reset() }
            .paySdkDoOnErrorObsEx {
                // The handler expects a PaySdkException and stores its payError in the session
                // store.
                shareDataRepository.error = (it as PaySdkException).payError
            }
            .map { invoice ->
                shareDataRepository.sharedData.topUpLewisInfo?.paymentMethodTool?.sbp?.invoiceCreate = invoice
                // The invoice is emitted even when the top-up SBP slot is missing and nothing was
                // stored.
                return@map invoice
            }
    }

    /**
     * This reads the slot that createInvoice fills.
     */
    override fun getInvoiceInfo(): InvoiceCreateInfo? {
        return shareDataRepository.sharedData.topUpLewisInfo?.paymentMethodTool?.sbp?.invoiceCreate
    }

    /**
     * This does nothing when topUpLewisInfo or its SBP data is null.
     */
    override fun clearInvoice() {
        shareDataRepository.sharedData.topUpLewisInfo?.paymentMethodTool?.sbp?.invoiceCreate = null
    }
}
