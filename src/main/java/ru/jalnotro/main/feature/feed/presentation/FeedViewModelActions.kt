package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.viewModelScope
import app.action.AnalyticsEventFactory
import app.action.RawAnalyticsEvent
import app.action.createEvent
import app.catalog.order.FeedItem
import app.catalog.order.NavigationEvent
import app.collection.AppsCollectionPage
import ru.jalnotro.core.domain.entity.CatalogCategory
import app.domain.price.setValue
import app.mapper2.CatalogTypeMapper.toCatalogType
import app.model4.ApplicationDetails
import app.model4.StoriesEntity
import app.subscription.mapper.asPayArguments
import aplus.APlusActivePlan
import kotlinx.coroutines.launch
import ru.jalnotro.core.domain.entity.Category
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import ru.jalnotro.main.feature.categoryapps.presentation.entity.CategoryAppsFragmentArguments
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

/** The pieces' names for the view model's analytics: it records through [FeedViewModel.recordEventUseCase]. */
internal val FeedViewModel.analyticsInteractor: FeedViewModel get() = this
internal val FeedViewModel.analytics: FeedViewModel get() = this

/** The pieces' name for [FeedViewModel.eventFactoryUseCase], which resolves collection names. */
internal val FeedViewModel.customCollectionNameResolver get() = eventFactoryUseCase

internal fun FeedViewModel.track(event: RawAnalyticsEvent) = recordEventUseCase.recordEvent(event)

internal fun AnalyticsEventFactory.create(
    eventName: AnalyticsEventName,
    screenName: ScreenName,
    eventProperties: Map<String, Any?>,
    buttonName: String,
) = eventName.createEvent(screenName = screenName, content = buttonName, customOptions = eventProperties)

/** A tap on a feed button, e.g. "vse_igry_genre", in the given analytics category. */
internal fun FeedViewModel.trackClick(buttonName: String, category: String = "lenta") =
    track(AnalyticsEventFactory.create(AnalyticsEventName.TAP_BUTTON, ScreenName.Feed, mapOf("category" to category), buttonName))

/** A tap on a feed block (its banner name), with the app it shows if any. */
internal fun FeedViewModel.sendAnalytics(bannerName: String, item: AnalyticsProduct? = null) =
    track(AnalyticsEventName.FEED_ELEMENT_TAP.createEvent(product = item, screenName = ScreenName.Feed, content = bannerName))

internal fun FeedViewModel.trackFeedItemTap(category: String, title: String) =
    track(AnalyticsEventName.FEED_ITEM_TAP.createEvent(screenName = ScreenName.Feed, content = title, customOptions = mapOf("category" to category)))

/** Topicals are part of the feed: reloading it shows their seen state. */
internal fun FeedViewModel.reloadTopicals() = loadFeed(false)

internal suspend fun FeedViewModel.handleTopicalAppItemClick(title: String, appId: String) = onTopicalAppItemClickAction(appId, title)
internal suspend fun FeedViewModel.handleTopicalBannerItemClick(title: String, id: String, deeplinkUrl: String) =
    onTopicalBannerItemClickAction(title, id, deeplinkUrl)
internal suspend fun FeedViewModel.handleTopicalPageClick(page: FeedItem.PromoTopical) = onTopicalPageClickAction(page)

internal fun aPlusPayArguments(aPlusActivePlan: APlusActivePlan, openedFromScreen: ScreenName) =
    aPlusActivePlan.asPayArguments(openedFromScreen)

internal fun FeedViewModel.onCategoryClick(category: Category) {
    trackClick(category.name, "genre")
    navigationEvents.setValue(
        NavigationEvent.ShowAppsScreen(
            CategoryAppsFragmentArguments(
                category.type.toCatalogType(), CatalogCategory(category.id, category.name, null),
                false, ScreenName.Feed, "lenta", emptyList(),
            )
        )
    )
}

/** A page of the feed: an app opens its details, an article or promo its article, a topical or recommendation its own screen. */
internal fun FeedViewModel.onPageClick(page: FeedItem) {
    when (page) {
        is FeedItem.App, is FeedItem.GameWaveApp -> onFeedAppPageClick(page)
        is FeedItem.Article, is FeedItem.Promo -> {
            trackFeedItemTap(page.category, page.title)
            navigationEvents.setValue(NavigationEvent.ShowArticle(ArticleFragmentArguments(page.id, page.title, page.category)))
        }
        is FeedItem.PromoTopical -> onTopicalPageClick(page)
        is FeedItem.RecommendationCollection -> onSeeAllRecommendationApps(page)
        else -> Unit
    }
}

internal fun FeedViewModel.onFeedAppPageClick(page: FeedItem) {
    val application = when (page) {
        is FeedItem.App -> page.application
        is FeedItem.GameWaveApp -> page.application
        is FeedItem.Article -> page.application
        else -> return
    }
    onAppItemClick(application, page.category)
}

internal fun FeedViewModel.onSeeAllAppsCollectionClicked(page: AppsCollectionPage) {
    sendAnalytics("vse_${page.title}")
    navigationEvents.setValue(
        NavigationEvent.ShowAppsCollection(
            AppsCollectionArguments(
                page.id, ScreenName.CustomCollection(customCollectionNameResolver.resolve(page.title) ?: page.title),
                "lenta", page.title, page.text, page.type, filters = page.filters, isEnumerate = page.isEnumerate,
            )
        )
    )
}

internal fun FeedViewModel.onCollectionClick(entity: StoriesEntity) {
    viewModelScope.launch { onCollectionClicked(this@onCollectionClick, entity) }
}

/** The feed's events that the view model answers itself before they become navigation. */
sealed interface FeedEvent {
    data class AppItemClickEvent(val appDetails: ApplicationDetails, val postfix: String?) : FeedEvent
    data class NotAuthorizedEvent(val postLoginAction: PostLoginAction) : FeedEvent
}

class FeedEventSelector(private val model: FeedViewModel) {
    fun action(event: FeedEvent) {
        when (event) {
            is FeedEvent.AppItemClickEvent -> with(event.appDetails) {
                model.appDetailsTapUseCase.trackAppDetailsTap(ScreenName.Feed, AnalyticsProduct(id, name, null), event.postfix)
                model.navigationEvents.setValue(
                    NavigationEvent.OpenAppPage(DetailsFragmentArguments(id, name, sourceScreenName = ScreenName.Feed))
                )
            }
            is FeedEvent.NotAuthorizedEvent -> model.navigationEvents.setValue(
                NavigationEvent.ShowAskLoginDialog(AskLoginDialogArguments(event.postLoginAction, ScreenName.Feed))
            )
        }
    }
}
