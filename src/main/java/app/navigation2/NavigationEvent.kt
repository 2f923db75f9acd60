/*
 * Gathers a screen's navigation events under one sealed type, so a when over it can cover every
 * case; some events carry web view, coupon promotion or deeplink arguments, and the rest are plain
 * objects.
 */
package app.navigation2

import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionArguments
import ru.jalnotro.main.feature.webview.domain.entity.WebViewFragmentArguments

sealed interface NavigationEvent {
    /** Переход на экран прохождения опроса. */
    data class ShowPoll(val args: WebViewFragmentArguments) : NavigationEvent

    object NavigateHome : NavigationEvent

    data class OpenCouponPromotionDialog(val args: CouponPromotionArguments) : NavigationEvent
    object NavigateBack : NavigationEvent
    object NavigateRetry : NavigationEvent
    object NavigateClose : NavigationEvent
    object NavigateTerms : NavigationEvent
    object NavigateSupport : NavigationEvent

    /** Открыть диплинк */
    data class OpenDeeplink(val deeplink: Deeplink) : NavigationEvent
}
