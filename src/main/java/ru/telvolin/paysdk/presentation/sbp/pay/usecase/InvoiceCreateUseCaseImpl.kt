/*
 * Requests an SBP invoice for the current session after a preparatory step that depends on the
 * scenario. It then stores the result on the current payment tool's SBP data in the shared session
 * store. getInvoiceInfo and clearInvoice read and null that same slot, so they only see an invoice
 * after the createInvoice stream has emitted one. Subscribing resets the store, and failures are
 * written to its error field.
 */
package ru.telvolin.paysdk.presentation.sbp.pay.usecase

import io.reactivex.Observable
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.ServiceParamsUseCaseImpl
import ru.telvolin.paysdk.presentation.pay.lewis.usecase.LewisServiceParamsUseCaseImpl
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.invoice.create.InvoiceCreateInfo
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorObsEx
import app.pay.PaySessionStore
import invoicemodel.InvoiceCreate

internal class InvoiceCreateUseCaseImpl(
    private val paySdkCoreRepository: PaySdkCoreRepositoryImpl,
    private val shareDataRepository: PaySessionStore,
    private val serviceParamsUseCase: ServiceParamsUseCaseImpl,
    private val lewisServiceParamsUseCase: LewisServiceParamsUseCaseImpl,
    private val paymentToolsUseCase: PaymentToolsUseCaseImpl,
    private val paymentScenarioUseCase: PaymentFlowUseCaseImpl
) : SbpInvoiceUseCase {

    override fun createInvoice(redirectUrl: String): Observable<InvoiceCreateInfo?> {
        // Observable.just evaluates its argument when createInvoice is called. So the scenario is
        // the one current at call time, not the one current at subscription.
        return Observable.just(shareDataRepository.sharedData.scenarioType)
            .flatMap {
                when (it) {
                    // For REFILL, the services are loaded before the invoice is requested.
                    PaymentScenarioType.REFILL -> {
                        serviceParamsUseCase.loadServices().toObservable()
                    }

                    // For REFILL_LEWIS, the Lewis service parameters are created with all four
                    // arguments null.
                    PaymentScenarioType.REFILL_LEWIS -> {
                        lewisServiceParamsUseCase.create(null, null, null, null).toObservable()
                    }

                    else -> Observable.just(Unit)
                }
            }.flatMap {
                // Runs only after the preparatory step emits. If that step fails, no invoice is
                // requested.
                // The invoice is created for the session with the current tool's SBP token choice.
                paySdkCoreRepository.createInvoice(
                    shareDataRepository.sessionId,
                    InvoiceCreate(redirectUrl, paymentToolsUseCase.getPaymentTool()?.isUseSbpToken)
                ).toObservable()
            }
            .doOnSubscribe { shareDataRepository.reset() }
            .paySdkDoOnErrorObsEx {
                // The handler expects the failure to be a PaySdkException and records its payError
                // for the screen to read.
                shareDataRepository.error = (it as PaySdkException).payError
            }
            .map {
                // If the flow data, the current tool or its sbp part is null, nothing is stored,
                // but the invoice is still emitted downstream.
                shareDataRepository.paymentToolsFlowData?.currentPaymentTool?.sbp?.invoiceCreate = it
                return@map it
            }
    }

    /**
     * This returns null until a createInvoice stream has emitted, and again after clearInvoice.
     */
    override fun getInvoiceInfo(): InvoiceCreateInfo? {
        return shareDataRepository.paymentToolsFlowData?.currentPaymentTool?.sbp?.invoiceCreate
    }

    /**
     * This writes nothing when any link in the chain is null.
     */
    override fun clearInvoice() {
        shareDataRepository.paymentToolsFlowData?.currentPaymentTool?.sbp?.invoiceCreate = null
    }
}
