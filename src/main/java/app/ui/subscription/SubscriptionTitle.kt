package app.ui.subscription

import androidx.annotation.StringRes
import ru.jalnotro.R

/**
 * The subscription pay dialog's title: cancelling, a new subscription with or without a trial,
 * or paying for one the user has.
 */
sealed class SubscriptionTitle(@StringRes val labelRes: Int) {
    data object Empty : SubscriptionTitle(R.string.common_subscription)
    data object Cancelled : SubscriptionTitle(R.string.common_cancel_subscription)
    data object NewTrial : SubscriptionTitle(R.string.common_subscribe_free)
    data object New : SubscriptionTitle(R.string.subscription_pay_title_new)
    data object Default : SubscriptionTitle(R.string.common_pay_subscription)
}
