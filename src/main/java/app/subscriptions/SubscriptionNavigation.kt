/*
 * Two subscription navigation events: one carrying SubscriptionPayArguments for a dialog, and one
 * benefits event with no data.
 */
package app.subscriptions

import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.SubscriptionPayArguments

sealed interface SubscriptionNavigation {

    /** Переход на страницу покупки подписки */
    data class ShowSubscriptionDialog(val args: SubscriptionPayArguments) : SubscriptionNavigation

    object ShowSubscriptionBenefits : SubscriptionNavigation
}
