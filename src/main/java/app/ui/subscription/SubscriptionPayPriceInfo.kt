package app.ui.subscription

import androidx.annotation.StringRes
import ru.jalnotro.R

/**
 * The text under the title when cancelling: whether the subscription's advantages are lost too.
 */
sealed class SubscriptionPayPriceInfo(@StringRes val text: Int) {
    data object NoAdvantages : SubscriptionPayPriceInfo(R.string.subscription_pay_cancel_note)
    data object WithAdvantages : SubscriptionPayPriceInfo(R.string.subscription_pay_cancel_advantages_note)
}
