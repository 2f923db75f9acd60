/*
 * Defines the selectable rows of a payment choice, each holding an amount configuration, a title
 * and a selected flag fixed at construction. PlainItem and DefaultAmountItem are never selected
 * and CheckedItem always is, while every other variant takes the flag from the caller. The amount
 * variants add optional minimum and maximum bounds, and the subscription and info variants add
 * nullable payment info. Because several variants share the same fields, the concrete type is what
 * separates them, so a when over the sealed parent is how callers branch.
 */
package app.payment

import java.math.BigDecimal
import ru.telvolin.paysdk.presentation.pay.model.AmountType
import ru.telvolin.paysdk.presentation.pay.model.RefillServiceDescriptionInfo
import ru.telvolin.paysdk.presentation.pay.model.SubscriptionType
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfoSubscription
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServicesRecommendation

sealed class PaymentItem(
    val amountConfig: AmountConfig,
    val title: String,
    val selected: Boolean
) {

    class PlainItem(amountConfig: AmountConfig, title: String) : PaymentItem(
        amountConfig = amountConfig, title = title, selected = false
    )

    class OptionItem(title: String, amountConfig: AmountConfig, selected: Boolean) : PaymentItem(
        amountConfig = amountConfig, title = title, selected = selected
    )


    class CheckedItem(title: String, amountConfig: AmountConfig) : PaymentItem(
        amountConfig = amountConfig, title = title, selected = true
    )

    /**
     * The minimum and maximum are nullable, and nothing here checks them against each other or
     * against the amount configuration.
     */
    class AmountItem(
        val minAmount: BigDecimal?,
        val maxAmount: BigDecimal?,
        val isAutoPayment: Boolean,
        val amountType: AmountType,
        val refillInfo: RefillServiceDescriptionInfo?,
        val recommendation: SimpleServicesRecommendation?,
        amountConfig: AmountConfig,
        selected: Boolean,
        title: String
    ) : PaymentItem(
        amountConfig = amountConfig, title = title, selected = selected
    )

    class DefaultAmountItem(
        val minAmount: BigDecimal?,
        val maxAmount: BigDecimal?,
        amountConfig: AmountConfig,
        title: String
    ) : PaymentItem(
        amountConfig = amountConfig, title = title, selected = false
    ) {

        /**
         * Fixed to DEFAULT for every instance rather than passed in as it is for AmountItem.
         */
        val amountType: AmountType = AmountType.DEFAULT
    }

    /**
     * Same shape as OptionItem, so only the type tells the two apart.
     */
    class TitledItem(title: String, amountConfig: AmountConfig, selected: Boolean) : PaymentItem(
        amountConfig = amountConfig, title = title, selected = selected
    )

    class SubscriptionItem(
        val subscriptionType: SubscriptionType,
        val paymentInfo: PaymentInfoSubscription?,
        amountConfig: AmountConfig,
        selected: Boolean,
        title: String
    ) : PaymentItem(
        amountConfig = amountConfig, title = title, selected = selected
    )

    class PaymentInfoItem(
        amountConfig: AmountConfig,
        val paymentInfo: PaymentInfoSubscription?,
        selected: Boolean,
        title: String
    ) : PaymentItem(
        amountConfig = amountConfig, title = title, selected = selected
    )

    /**
     * Same fields as PaymentInfoItem, so only the type distinguishes them.
     */
    class InfoItem(
        amountConfig: AmountConfig,
        val paymentInfo: PaymentInfoSubscription?,
        selected: Boolean,
        title: String
    ) : PaymentItem(
        amountConfig = amountConfig, title = title, selected = selected
    )

}
