/*
 * Models the kinds of balance a payment screen can show. Every variant shares an amount and an
 * optional text, and adds its own mix of quantity, charging type, limit and enabled, visible and
 * required flags. Callers tell the variants apart by type, because the sealed parent allows no
 * others outside this file.
 */
package app.payment

import java.math.BigDecimal
import ru.telvolin.paysdk.presentation.pay.model.ChargingType

sealed class Balance(
    val balance: BigDecimal,
    val textInfo: TextInfo?
) {

    /**
     * The only variant besides ZeroBalance whose text is always null.
     */
    class SimpleBalance(
        balance: BigDecimal,
    ) : Balance(balance, null)

    class ChargingBalance(
        balance: BigDecimal,
        textInfo: TextInfo?,
        val quantity: Int,
        val chargingType: ChargingType
    ) : Balance(balance, textInfo)

    class ZeroBalance : Balance(BigDecimal.ZERO, null) {
        companion object {
            /**
             * A shared instance; the constructor stays public, so other equal-looking instances
             * can still be created.
             */
            val zero: ZeroBalance = ZeroBalance()
        }
    }

    class BalanceWithFlags(
        balance: BigDecimal,
        textInfo: TextInfo?,
        val quantity: Int,
        val enabled: Boolean,
        val visible: Boolean,
        val required: Boolean
    ) : Balance(balance, textInfo)

    class DetailedBalance(
        balance: BigDecimal,
        textInfo: TextInfo?,
        val quantity: Int,
        val chargingType: ChargingType,
        val limit: Int,
        val enabled: Boolean,
        val visible: Boolean,
        val required: Boolean
    ) : Balance(balance, textInfo)
}
