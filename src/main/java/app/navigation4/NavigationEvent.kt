/*
 * A closed set of navigation requests, so a when over them can handle every case without an else
 * branch.
 */
package app.navigation4

import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments

sealed interface NavigationEvent {
    object Back : NavigationEvent
    object Close : NavigationEvent
    object Finish : NavigationEvent

    data class NavigateDeeplink(val deeplink: Deeplink) : NavigationEvent

    /**
     * Holds the ArticleFragmentArguments to open with.
     */
    data class ShowRtkCollection(
        val args: ArticleFragmentArguments
    ) : NavigationEvent
}
