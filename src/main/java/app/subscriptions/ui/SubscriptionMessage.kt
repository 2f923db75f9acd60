/*
 * Defines the subscription messages the UI can show. Each one resolves a title and an optional
 * body from Android string resources when called. Callers pass a Context to both methods, and only
 * Renew returns null for the body.
 */
package app.subscriptions.ui

import android.content.Context
import app.filters.DateFormatter
import java.math.BigDecimal
import java.util.Date
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.views.utils.extensions.formatPeriod

sealed interface SubscriptionMessage {

    fun resolveTitle(context: Context): String
    fun resolveMessage(context: Context): String?

    object PayMessage : SubscriptionMessage {
        override fun resolveTitle(context: Context): String {
            return context.getString(R.string.common_pay_subscription)
        }

        override fun resolveMessage(context: Context): String {
            return context.getString(R.string.common_cant_pay_subscription)
        }
    }

    data class Cancel(
        val nextPaymentDate: Date?,
    ) : SubscriptionMessage {

        override fun resolveTitle(context: Context): String {
            return context.getString(R.string.common_cancel_subscription)
        }

        /**
         * The nullable next-payment date is passed straight to DateFormatter.format, and the
         * result fills the string's argument.
         */
        override fun resolveMessage(context: Context): String {
            return context.getString(
                R.string.common_you_can_cancel_and_use_subscription,
                DateFormatter.format(nextPaymentDate)
            )
        }
    }

    data class Renew(
        val price: BigDecimal,
        val currency: String,
        val billingCycle: BillingCycle
    ) : SubscriptionMessage {

        /**
         * A one-unit cycle picks the "in" string with a plain unit name; for example, interval 1
         * with Month uses common_month. Any other interval picks the "for" string with
         * formatPeriod's text. Both strings receive price, currency and interval, in that order.
         */
        override fun resolveTitle(context: Context): String {
            val titleRes = if (billingCycle.interval == 1) {
                R.string.common_renew_subscription_in
            } else {
                R.string.common_renew_subscription_for
            }

            val interval = if (billingCycle.interval == 1) {
                context.resources.getString(
                    when (billingCycle) {
                        is BillingCycle.Day -> R.string.common_day
                        is BillingCycle.Week -> R.string.common_week
                        is BillingCycle.Month -> R.string.common_month
                    }
                )
            } else {
                billingCycle.formatPeriod(context)
            }

            return context.getString(titleRes, price.formatPrice(), currency, interval)
        }

        /**
         * Renew has no body text, so callers must handle a null message.
         */
        override fun resolveMessage(context: Context): String? = null
    }
}
