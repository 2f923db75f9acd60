/*
 * Takes the service id from a services response and returns a Single of the TopUpLewisInfo
 * carrying it.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import io.reactivex.Single

internal class ServiceParamsToTopUpInfo(
    private val topUpLewisInfo: TopUpLewisInfo
) : (Any) -> Any {

    override fun invoke(serviceParams: Any): Any {
        serviceParams as PaymentSimpleServices

        // Exactly one service is accepted; an empty list or two or more services throw
        // PaySdkException with an unknown error.
        return if (serviceParams.services.size == 1) {
            val service = serviceParams.services[0]
            Single.just(topUpLewisInfo.copy(serviceId = service.id))
        } else {
            throw PaySdkException(0, MTSPayError.createUnknownError())
        }
    }
}
