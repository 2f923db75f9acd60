/*
 * Builds the request that sends simple service parameters. Each argument left null is filled from
 * the shared session store, then the call goes to the core repository's sendSimpleParams and its
 * Single is returned.
 */
package ru.telvolin.paysdk.presentation.pay.lewis.usecase

import app.payment.factory.PaymentRequestFactory
import app.pay.MtsPaySessionState
import app.pay.PaySessionStore
import io.reactivex.Single
import java.math.BigDecimal
import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.simple.params.Params

internal class LewisServiceParamsUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : PaymentRequestFactory {
    private val shareDataRepository: PaySessionStore = shareDataRepository
    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository

    override fun create(
        sessionId: String?,
        serviceId: String?,
        amount: BigDecimal?,
        parameters: Map<String, String>?,
    ): Single<Params> {
        val _sessionId = sessionId ?: shareDataRepository.sessionId
        // A missing service id falls back to the stored service parameters' id, or to an empty
        // string when those parameters are absent.
        val _serviceId = serviceId ?: shareDataRepository.sharedData.servicesParams?.id.orEmpty()
        val _amount = amount?.toString() ?: shareDataRepository.sharedData.amount.toString()
        // With no map passed, both "phone" and "cardId" keys are still sent, each empty when the
        // Lewis options or that field are null.
        val _parameters = parameters ?: with(shareDataRepository) {
            initOptions.lewisOptions.let {
                mapOf(
                    "phone" to (it?.phone ?: ""),
                    "cardId" to (it?.cardId ?: "")
                )
            }
        }

        return paySdkCoreRepository.sendSimpleParams(
            sessionIdHeader = _sessionId,
            id = _serviceId,
            params = _parameters,
            amount = _amount
        ).map { it }
    }
}
