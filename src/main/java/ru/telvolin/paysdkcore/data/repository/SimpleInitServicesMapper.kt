/*
 * Converts the service list into PaymentSimpleServices, with one SimpleServiceParams per service
 * in order and an empty list when the list is absent. Amount limits, recommendations and balances
 * are optional for each service, and their numeric values are built with the BigDecimal
 * constructor.
 */
package ru.telvolin.paysdkcore.data.repository

import java.math.BigDecimal
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import ru.telvolin.paysdkcore.domain.model.simple.sevices.ServiceAmountLimit
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceBalance
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServicesRecommendation
import app.payment6.ServiceList

internal object SimpleInitServicesMapper {
    operator fun invoke(
        serviceList: ServiceList
    ): PaymentSimpleServices = PaymentSimpleServices(
        services = serviceList.services?.map { serviceParams ->
            SimpleServiceParams(
                id = serviceParams.id,
                name = serviceParams.name,
                userSupportUrl = serviceParams.userSupportUrl,
                imageUrl = serviceParams.imageUrl,
                amountLimit = serviceParams.amountLimit?.let {
                    // Min and max are each optional, so a limit can be open on one side.
                    ServiceAmountLimit(
                        min = it.min?.let { v -> BigDecimal(v) },
                        max = it.max?.let { v -> BigDecimal(v) }
                    )
                },
                recommendation = serviceParams.recommendation?.let {
                    // The recommended amount may be null while its hint is still copied.
                    SimpleServicesRecommendation(
                        amount = it.amount?.let { v -> BigDecimal(v) },
                        hintAmount = it.hintAmount
                    )
                },
                balance = serviceParams.balance?.let {
                    // Once a balance block exists its amount is required; it becomes a BigDecimal,
                    // and the currency is copied.
                    SimpleServiceBalance(
                        amount = BigDecimal(it.amount),
                        currency = it.currency,
                    )
                }
            )
        } ?: emptyList()
    )
}
