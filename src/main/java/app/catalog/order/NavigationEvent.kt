/*
 * Defines a closed set of navigation and UI events as a sealed interface, so a `when` over
 * NavigationEvent can be exhaustive without an else branch. Events with no payload are data
 * objects, which are single instances with a readable toString. The other events are data classes
 * that carry the arguments object for the screen, dialog or flow they name.
 */
package app.catalog.order

import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import ru.jalnotro.main.feature.categoryapps.presentation.entity.CategoryAppsFragmentArguments
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.SubscriptionPayArguments
import ru.jalnotro.main.feature.wave.videos.presentation.entity.VideosFragmentArguments
import ru.jalnotro.views.presentation.entity.WarningContent

sealed interface NavigationEvent {
    data object OpenSearch : NavigationEvent
    data object ScrollToTop : NavigationEvent
    data object OpenGamesPage : NavigationEvent
    data object OpenAPlusPage : NavigationEvent
    data object OpenAPlusPromoPage : NavigationEvent
    data object ShowWebGamesPage : NavigationEvent
    /**
     * Pairs the warning content with an APlusSubscribeAction, so the toast and its action travel
     * together.
     */
    data class ShowToast(
        val warningContent: WarningContent,
        val action: APlusSubscribeAction
    ) : NavigationEvent
    /**
     * Carries a Deeplink instead of typed fragment arguments.
     */
    data class NavigateDeeplink(val deeplink: Deeplink) : NavigationEvent
    data class ShowAskLoginDialog(
        val args: AskLoginDialogArguments
    ) : NavigationEvent
    data class ShowAppsScreen(
        val args: CategoryAppsFragmentArguments
    ) : NavigationEvent
    data class ShowAppsCollection(
        val args: AppsCollectionArguments
    ) : NavigationEvent
    data class ShowArticle(
        val args: ArticleFragmentArguments
    ) : NavigationEvent
    data class OpenAppPage(
        val args: DetailsFragmentArguments
    ) : NavigationEvent
    data class OpenSubscriptionPayFlow(
        val args: SubscriptionPayArguments
    ) : NavigationEvent
    data class ShowFullscreenVideo(
        val args: VideosFragmentArguments
    ) : NavigationEvent
}
