/*
 * Holds the serializable settings for one kind of auto-payment. Balance adds a balance threshold
 * and a maximum amount, and Schedule adds the next payment date and the date limits. Both
 * subclasses pass null for currentPromo, so it stays null until a caller assigns it. The
 * amount-changed flag can only go from false to true after construction.
 */
package ru.telvolin.paysdk.presentation.model.internal

import ru.telvolin.paysdk.presentation.autopayment.model.AutoPaymentDateLimits
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentLimitBalance
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentLimitSchedule
import ru.telvolin.paysdkcore.domain.model.simple.params.ParamsAutoPaymentPromo
import java.io.Serializable
import java.math.BigDecimal
import java.util.Calendar

sealed class AutoPaymentParams(
    val isEnableCommission: Boolean?,
    var currentPromo: ParamsAutoPaymentPromo?,
    val defaultPromo: ParamsAutoPaymentPromo?,
    val paymentToolPromo: Map<String, ParamsAutoPaymentPromo>?,
    var amount: BigDecimal,
    isAmountChanged: Boolean
) : Serializable {
    /**
     * A constant: every instance reports true.
     */
    val isAvailable: Boolean = true

    /**
     * The setter is private, so markAmountChanged is the only way to change this after
     * construction, and it has no way to clear the flag.
     */
    var isAmountChanged: Boolean = isAmountChanged
        private set

    fun markAmountChanged() {
        isAmountChanged = true
    }

    internal class Balance(
        isEnableCommission: Boolean?,
        defaultPromo: ParamsAutoPaymentPromo?,
        paymentToolPromo: Map<String, ParamsAutoPaymentPromo>?,
        val balanceLimits: AutoPaymentLimitBalance?,
        var balanceThreshold: BigDecimal,
        amount: BigDecimal,
        var amountMaxLimit: BigDecimal,
        isAmountChanged: Boolean
    ) : AutoPaymentParams(
        isEnableCommission,
        null,
        defaultPromo,
        paymentToolPromo,
        amount,
        isAmountChanged
    )

    internal class Schedule(
        isEnableCommission: Boolean?,
        defaultPromo: ParamsAutoPaymentPromo?,
        paymentToolPromo: Map<String, ParamsAutoPaymentPromo>?,
        val scheduleLimits: AutoPaymentLimitSchedule?,
        var nextPaymentDate: Calendar,
        val autoPaymentDateLimits: AutoPaymentDateLimits,
        amount: BigDecimal,
        isAmountChanged: Boolean
    ) : AutoPaymentParams(
        isEnableCommission,
        null,
        defaultPromo,
        paymentToolPromo,
        amount,
        isAmountChanged
    )
}
