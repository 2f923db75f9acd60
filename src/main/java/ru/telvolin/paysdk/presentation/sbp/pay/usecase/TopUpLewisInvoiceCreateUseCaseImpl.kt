package ru.telvolin.paysdk.presentation.sbp.pay.usecase

import invoice.InvoiceCreateRequest
import io.reactivex.Observable
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnError
import sharedata.DefaultPaySdkSessionStateHolder

internal class TopUpLewisInvoiceCreateUseCaseImpl(
    private val shareDataRepository: DefaultPaySdkSessionStateHolder,
    private val paymentToolsUseCase: PaymentToolsUseCaseImpl,
    private val paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : SbpInvoiceUseCase {
    /**
     * Posts directly to the card session and stores the invoice on the card's payment method, not
     * on the current payment tool.
     */
    override fun startInvoiceCreate(redirectUrl: String): Observable<InvoiceCreateInfo?> {
        return Observable.just(Unit)
            .flatMap {
                // Runs on each subscription, after reset(). A missing card info or session id
                // throws here, and RxJava delivers it as an error.
                val sessionId = shareDataRepository.sharedData.cardInfo?.sessionId!!
                paySdkCoreRepository.createInvoice(
                    sessionId,
                    InvoiceCreateRequest(
                        redirectUrl,
                        paymentToolsUseCase.getPaymentTool()?.useSbpToken
                    )
                ).toObservable()
            }
            .doOnSubscribe { shareDataRepository.reset() }
            .paySdkDoOnError {
                shareDataRepository.error = (it as PaySdkException).payError
            }
            .map { invoice ->
                shareDataRepository.sharedData.cardInfo?.paymentMethodTool?.sbp?.invoiceCreate = invoice
                return@map invoice
            }
    }

    /**
     * Reads the same slot that startInvoiceCreate writes, so it is null until an invoice succeeds.
     */
    override fun getInvoiceInfo(): InvoiceCreateInfo? {
        return shareDataRepository.sharedData.cardInfo?.paymentMethodTool?.sbp?.invoiceCreate
    }

    override fun clearInvoice() {
        shareDataRepository.sharedData.cardInfo?.paymentMethodTool?.sbp?.invoiceCreate = null
    }
}
