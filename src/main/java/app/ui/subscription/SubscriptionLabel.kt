/*
 * Models the dated captions shown for a subscription, each resolving its string resource against a
 * context into text, or null without one. Activate, ActiveTill and Continue inherit the default
 * formatting of their full date. Promo and Trial format their own date in short form, and Price
 * takes no argument.
 */
package app.ui.subscription

import androidx.annotation.StringRes
import app.filters.DateFormatter
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.util.Date
import ru.jalnotro.R

sealed class SubscriptionLabel(@StringRes val labelRes: Int) {

    /**
     * Defaults to the creation time; only Activate, ActiveTill and Continue override it, and only
     * the inherited formatter reads it.
     */
    open val date: Date = Date()

    open fun formatLabel(context: FragmentContextWrapper?): String? =
        context?.getString(labelRes, DateFormatter.format(date))

    data object Price : SubscriptionLabel(labelRes = R.string.common_price_from) {

        override fun formatLabel(context: FragmentContextWrapper?): String? =
            context?.getString(labelRes)
    }

    data class Activate(
        override val date: Date
    ) : SubscriptionLabel(labelRes = R.string.common_activate_from)

    data class ActiveTill(
        override val date: Date
    ) : SubscriptionLabel(labelRes = R.string.common_activate_till)

    data class Continue(
        override val date: Date
    ) : SubscriptionLabel(labelRes = R.string.common_continue_from)

    data class Promo(
        val promoDateUntil: Date
    ) : SubscriptionLabel(labelRes = R.string.common_price_until) {

        override fun formatLabel(context: FragmentContextWrapper?): String? =
            context?.getString(labelRes, DateFormatter.formatShort(promoDateUntil))
    }

    data class Trial(
        val nextPaymentDate: Date
    ) : SubscriptionLabel(labelRes = R.string.common_next_payment_date) {

        override fun formatLabel(context: FragmentContextWrapper?): String? =
            context?.getString(labelRes, DateFormatter.formatShort(nextPaymentDate))
    }
}
