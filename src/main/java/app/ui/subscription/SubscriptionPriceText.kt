/*
 * Turns one price line of the subscription screen into styled text. Every subtype passes a string
 * resource to the constructor, and format resolves that resource against a fragment context
 * wrapper. The base format fills the resource's placeholder with formatArg. Promo instead
 * substitutes its formatted price, currency and interval text, then strikes the whole result
 * through.
 */
package app.ui.subscription

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import androidx.annotation.StringRes
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.math.BigDecimal
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.views.utils.extensions.toIntervalText

abstract class SubscriptionPriceText(
    @StringRes val stringRes: Int,
) {
    /**
     * formatArg is a constant set at construction and cannot be overridden, so the base format
     * passes the same argument for every subtype.
     */
    val formatArg: String = ""

    /**
     * Trial has no fields of its own and relies on the base format with the free string.
     */
    data object Trial : SubscriptionPriceText(R.string.free)

    data class Promo(val price: BigDecimal, val currency: String, val billingCycle: BillingCycle) : SubscriptionPriceText(R.string.common_price_with_interval) {
        override fun format(context: ViewComponentManager.FragmentContextWrapper?): SpannableString =
            SpannableString(
                context?.getString(
                    stringRes,
                    price.formatPrice(),
                    currency,
                    billingCycle.toIntervalText(context),
                )
            ).apply {
                // The span runs from 0 to the full length, so the entire promo line is crossed
                // out; SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from taking on
                // the strikethrough.
                setSpan(
                    StrikethroughSpan(),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
    }

    open fun format(context: ViewComponentManager.FragmentContextWrapper?): SpannableString =
        SpannableString(context?.getString(stringRes, formatArg))
}
