/*
 * Models the text shown on a subscription button as one of six labels. Each label builds a main
 * line and an optional second line from string resources, using the Context it is given. The
 * labels that hold a price format it with formatPrice and pass the currency as a separate format
 * argument. The trial labels turn the day count into text through a plural resource.
 */
package app.aplus

import android.content.Context
import java.math.BigDecimal
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.views.utils.extensions.toIntervalText

sealed interface SubscriptionLabel {
    fun getMainText(context: Context): String
    /**
     * Returns null when the label has no second line, as in the two fixed labels and both
     * price-only labels.
     */
    fun getSecondaryText(context: Context): String?

    data object PlaySubscription : SubscriptionLabel {
        override fun getMainText(context: Context) =
            context.getString(R.string.common_play)

        override fun getSecondaryText(context: Context) = null
    }

    data object RenewSubscription : SubscriptionLabel {
        override fun getMainText(context: Context) =
            context.getString(R.string.common_to_renew_subscription)

        override fun getSecondaryText(context: Context) = null
    }

    data class PriceOnlyWithTrial(
        val trialDays: Int,
        val price: BigDecimal,
        val currency: String
    ) : SubscriptionLabel {
        /**
         * trialDays is passed twice: once to pick the plural form and once as the number shown.
         * For example, 7 picks the form for seven and inserts 7. The price is not shown here; it
         * goes to the second line.
         */
        override fun getMainText(context: Context) =
            context.getString(
                R.string.common_price_days_free,
                context.resources.getQuantityString(R.plurals.common_period_day, trialDays, trialDays)
            )

        override fun getSecondaryText(context: Context) =
            context.getString(R.string.common_price_after,
                price.formatPrice(),
                currency
            )
    }

    data class PriceOnlyWithoutTrial(
        val price: BigDecimal,
        val currency: String
    ) : SubscriptionLabel {
        override fun getMainText(context: Context) =
            context.getString(R.string.common_connect_for,
                price.formatPrice(),
                currency
            )

        override fun getSecondaryText(context: Context) = null
    }

    data class WithTrial(
        val trialDays: Int,
        val price: BigDecimal,
        val currency: String,
        val billingCycle: BillingCycle
    ) : SubscriptionLabel {

        /**
         * The main line is a fixed string. The trial length, price, currency and billing interval
         * are all moved into the second line.
         */
        override fun getMainText(context: Context) =
            context.getString(R.string.common_subscribe_free)

        /**
         * The billing cycle becomes interval text through toIntervalText, using the same Context.
         */
        override fun getSecondaryText(context: Context) =
            context.getString(R.string.common_subscribe_interval,
                context.resources.getQuantityString(R.plurals.common_period_day, trialDays, trialDays),
                price.formatPrice(),
                currency,
                billingCycle.toIntervalText(context)
            )
    }

    data class WithoutTrial(
        val price: BigDecimal,
        val currency: String,
        val billingCycle: BillingCycle
    ) : SubscriptionLabel {
        /**
         * The main line is built the same way as in PriceOnlyWithoutTrial, and there is no second
         * line.
         */
        override fun getMainText(context: Context) =
            context.getString(R.string.common_connect_for,
                price.formatPrice(),
                currency
            )

        override fun getSecondaryText(context: Context) = null
    }
}
