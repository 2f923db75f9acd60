package app.ui.subscription

import androidx.annotation.StringRes
import ru.jalnotro.R

/**
 * A label of the subscription pay dialog's buttons. In cancel mode the main button keeps the
 * subscription and the second one (CancelNote) cancels it.
 */
sealed class SubscriptionPayAdvantageInfo(@StringRes val text: Int) {
    data object Empty : SubscriptionPayAdvantageInfo(R.string.common_pay_subscription)
    data object Continue : SubscriptionPayAdvantageInfo(R.string.common_continue_subscription)
    data object Pay : SubscriptionPayAdvantageInfo(R.string.common_pay_subscription)
    data object Renew : SubscriptionPayAdvantageInfo(R.string.common_to_renew_subscription)
    data object Cancel : SubscriptionPayAdvantageInfo(R.string.subscription_pay_keep)
    data object New : SubscriptionPayAdvantageInfo(R.string.subscription_pay_subscribe)
    data object CancelNote : SubscriptionPayAdvantageInfo(R.string.common_cancel_subscription)
}
