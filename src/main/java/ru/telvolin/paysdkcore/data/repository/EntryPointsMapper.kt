/*
 * Maps the promo payments response into EntryPoints, where each entry point is present only if the
 * response contains it. A promised payment keeps just its URL, while the cashback refill entry
 * keeps its URL plus the balance converted to BigDecimal.
 */
package ru.telvolin.paysdkcore.data.repository

import app.payment.model.PromoPaymentsResponse
import ru.telvolin.paysdkcore.domain.model.entry.EntryPoints
import ru.telvolin.paysdkcore.domain.model.entry.MtsCashbackRefill
import ru.telvolin.paysdkcore.domain.model.entry.PromisedPayment

internal object EntryPointsMapper {
    operator fun invoke(response: PromoPaymentsResponse): EntryPoints =
        EntryPoints(
            promisedPayment = response.promisedPayment?.let {
                PromisedPayment(url = it.url)
            },
            mtsCashbackRefill =
                response.mtsCashbackRefill?.let {
                    MtsCashbackRefill(
                        balance = it.balance.toBigDecimal(),
                        url = it.url,
                    )
                },
        )
}
