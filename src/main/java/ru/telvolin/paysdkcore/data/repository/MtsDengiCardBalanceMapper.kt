/*
 * Reads the top-up balance response and returns its amount as a BigDecimal, together with the
 * currency, as a PaymentToolBalance.
 */
package ru.telvolin.paysdkcore.data.repository

import ru.telvolin.paysdkcore.data.model.PaymentToolTopUpBalanceResponse
import ru.telvolin.paysdkcore.domain.model.PaymentToolBalance

internal object MtsDengiCardBalanceMapper {
    operator fun invoke(
        response: PaymentToolTopUpBalanceResponse
    ): PaymentToolBalance = PaymentToolBalance(
        amount = response.balance.amount.toBigDecimal(),
        currency = response.balance.currency
    )
}
