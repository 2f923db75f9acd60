/*
 * Turns loaded feed data into the feed screen's state. applyFeedData first collects every
 * seen-state and A+ input from the blocks. It then maps each block, by its position, to one row
 * item or to nothing. Finally it writes the rows to the model's feed state in a single update. The
 * private mappers below turn one page into an app or promo row, and turn a compilation entry into
 * its row item. They return null for entry kinds they do not handle.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.catalog.order.FeedItem
import app.collection.AppsCollectionPage
import app.aplus.APlusHomeUiState
import app.catalog.order.CatalogOrderTag
import app.catalog.order.FilterAppsItem
import app.domain.product.FeedContentAPlus
import app.domain.product.FeedContentAppsByCategory
import app.domain.product.FeedContentAppsByType
import app.domain.product.FeedContentBannerWebGames
import app.domain.product.FeedContentGameWave
import app.domain.product.FeedContentCategories
import app.domain.product.FeedContentCollections
import app.domain.product.FeedContentCompilationItems
import app.domain.product.FeedContentHorizontalCollection
import app.domain.product.FeedContentPage
import app.domain.product.FeedContentPages
import app.domain.product.FeedContentRecommendedApps
import app.domain.product.FeedContentRecommendedCollection
import app.domain.product.FeedContentVerticalCollection
import app.domain.product.FeedData
import app.catalog.order.FeedUiState
import app.feed.content.FeedContentInner
import app.feed.content.FeedContentInnerApplication
import app.feed.content.FeedContentInnerBanner
import app.feed.content.FeedContentInnerPage
import app.model4.ApplicationDetails
import composeitem.CatalogItem
import app.mapper2.CatalogTypeMapper.toCatalogType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.feature.aplus.home.presentation.model.RenderAPlusPlanUpdate
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAPlusItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAppsCollectionItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageGameWaveAppsCollectionItem
import mediamap.toMediaMetadata
import ru.jalnotro.main.common.presentation.adapter.AppsHorizontalCollectionItem
import ru.jalnotro.main.common.presentation.adapter.BannerWebGamesItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAppItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageCollectionsAppItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageCompilationItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageFeaturedAppsCollectionItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPagePromoItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPagePromosCollectionItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageRecommendationCollectionItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageVerticalCollectionItem
import ru.jalnotro.main.feature.feed.presentation.adapter.StoriesAppItem
import ru.jalnotro.main.feature.feed.presentation.adapter.genre.FeedCategoryCollectionItem
import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedRecommendationAppItem
import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedTopicalAppItem
import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedTopicalBannerItem
import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedTopicalPageItem

/**
 * Shows [feedData] as the feed's items, in the feed's order, with no error, one row per block whose
 * row the feed registers. Collections keep the seen flag from the seen-stories storage, articles
 * theirs from the seen-articles storage (unseen ones first), and a compilation's seen topicals
 * that are not pinned go last. The game wave shows its apps' videos. Apps by type or by category become one page per type or category;
 * the A+ block shows its plan, with the user's standing on it, while the A+ banner is visible.
 */
suspend fun applyFeedData(model: FeedViewModel, feedData: FeedData) {
    // Stories from all collection blocks are gathered in feed order. With no collection blocks,
    // this list is empty and saveAll gets an empty list.
    val stories = feedData.content.filterIsInstance<FeedContentCollections>().flatMap { it.stories }
    // Each story is passed as its id paired with its updatedAt. The returned value, not the input,
    // serves as the seen-id set that each story is checked against below.
    val seenIds = model.seenStoriesUseCase.seenStoriesStorage
        .saveAll(ArrayList(stories.map { it.info.id to it.updatedAt }))
    // Page ids come from single pages and from page lists alike, and other blocks add none. For
    // example, Page(a) followed by Pages[b, c] gives [a, b, c].
    val pageIds = feedData.content.flatMap { content ->
        when (content) {
            is FeedContentPage -> listOf(content.id)
            is FeedContentPages -> content.pages.map { it.id }
            else -> emptyList()
        }
    }
    // Like the stories call, the returned value is used as the set of seen pages when each promo's
    // seen flag is built.
    val seenPages = model.seenArticlesUseCase.seenArticlesStorage.saveAll(ArrayList(pageIds))
    // Collects the contentId of every entry across all compilation blocks, in feed order.
    val topicalIds = feedData.content.filterIsInstance<FeedContentCompilationItems>().flatMap { it.items.map { item -> item.contentId } }
    // With no compilation entries, the use case is not called at all. The empty list means that
    // ListMembershipComparator treats no entry as seen.
    val seenTopicals = if (topicalIds.isEmpty()) emptyList() else model.getSeenTopicalIdsUseCase(ArrayList(topicalIds))
    // Plans are loaded only when the feed has an A+ block and the first value of the banner
    // visibility flow is true. A failed plan fetch becomes an empty list, so every A+ block is
    // then dropped below.
    val aPlusPlans = if (feedData.content.none { it is FeedContentAPlus } || !model.aPlusBannerVisibilityUseCase().first()) emptyList()
        else runCatching { model.getAPlusActivePlanUseCase().first() }.getOrDefault(emptyList())
    // The index is the block's position in feedData.content and counts blocks that end up dropped.
    // Ids such as "collections$index" and "apps$index" therefore stay distinct: if block 2 is
    // dropped, block 3 still uses 3. Null results are removed. These come from the else branch and
    // from A+ blocks whose id matches no loaded plan. A single page becomes an app row when it
    // carries an application; otherwise it becomes a promo row.
    val items = feedData.content.mapIndexedNotNull { index, content ->
        when (content) {
            is FeedContentCategories -> FeedCategoryCollectionItem(content.title, content.categories)
            is FeedContentCollections -> FeedPageCollectionsAppItem(
                itemId = "collections$index",
                page = FeedItem.CollectionsApp(
                    title = content.title,
                    items = content.stories.map { story ->
                        StoriesAppItem(story.id, story.copy(isSeen = story.info.id in seenIds))
                    }
                )
            )
            is FeedContentPage -> content.application?.let { FeedPageAppItem(content.toFeedApp(it)) }
                ?: FeedPagePromoItem(content.toPromo(content.id in seenPages))
            is FeedContentPages -> FeedPagePromosCollectionItem(
                content.title,
                content.pages.map { it.toPromo(it.id in seenPages) }.sortedWith(IndexComparator()),
            )
            is FeedContentHorizontalCollection -> AppsHorizontalCollectionItem(
                AppsCollectionPage(content.id, content.id, content.title, content.applications, content.type),
                index,
            )
            is FeedContentVerticalCollection -> FeedPageVerticalCollectionItem(
                AppsCollectionPage(
                    content.id, content.id, content.title, content.applications, content.type,
                    isEnumerate = content.isEnumerate, filters = content.filters,
                )
            )
            is FeedContentRecommendedApps -> FeedPageFeaturedAppsCollectionItem(
                content.applications.mapTo(ArrayList()) { app ->
                    FeedItem.App(app.id, "", app.name, app, null, app.shortDescription, app.cover?.toMediaMetadata(),
                        app.screenshots?.mapNotNull { it.toMediaMetadata() }, app.promoTitle)
                }
            )
            is FeedContentBannerWebGames -> BannerWebGamesItem(content.bannerUrl)
            is FeedContentCompilationItems -> FeedPageCompilationItem(
                content.title,
                content.items.sortedWith(ListMembershipComparator(seenTopicals)).mapNotNullTo(ArrayList()) { it.toTopicalItem() },
            )
            is FeedContentRecommendedCollection -> FeedPageRecommendationCollectionItem(
                content.id,
                content.title,
                FeedItem.RecommendationCollection(
                    content.id, content.titleCollection.orEmpty(), content.description,
                    content.applications.mapIndexed { i, app ->
                        FeedRecommendationAppItem(
                            app.id, app.cover?.downloadUrl.orEmpty(), app.name, app.promoTitle, app.iconUrl,
                            isFirst = i == 0, isLast = i == content.applications.lastIndex,
                        )
                    }
                )
            )
            is FeedContentAppsByType -> FeedPageAppsCollectionItem("apps$index", FeedItem.AppsCollection(
                content.title,
                content.applications.map { (type, apps) ->
                    val title = if (type == ApplicationType.Game) R.string.common_games else R.string.common_applications
                    // A Game type is labelled with the games string, and every other type with the
                    // applications string. Every tag in the block shares the block's order.
                    FilterAppsItem(CatalogOrderTag.TypeTag(StringValue.Res(title), type.toCatalogType(), content.order), apps)
                },
                null,
            ))
            is FeedContentAppsByCategory -> FeedPageAppsCollectionItem("apps$index", FeedItem.AppsCollection(
                content.title,
                content.applications.map { (category, apps) ->
                    FilterAppsItem(CatalogOrderTag.CategoryTag(StringValue.Str(category.name), category, content.order), apps)
                },
                null,
            ))
            is FeedContentGameWave -> FeedPageGameWaveAppsCollectionItem(
                content.applications.mapTo(ArrayList()) { app ->
                    FeedItem.GameWaveApp(app.id, "", app.name, app, app.shortDescription, app.cover?.toMediaMetadata(),
                        app.screenshots?.mapNotNull { it.toMediaMetadata() }, app.promoTitle, app.videoUrl)
                }
            )
            is FeedContentAPlus -> aPlusPlans.firstOrNull { it.id == content.id }?.let { plan ->
                // The panel label follows the A+ home's rule for the plan.
                FeedPageAPlusItem(plan, RenderAPlusPlanUpdate(null, emptyList(), plan)(APlusHomeUiState()).aPlusPanelStateValue!!)
            }
            else -> null
        }
    }
    // Builds a new FeedUiState rather than copying the old one. Every field other than content
    // therefore takes its default.
    model.feedState.update { FeedUiState(content = items) }
}

/**
 * A page that carries an app keeps its own id, type, title, description, cover and screenshots.
 * Only the promo title is taken from the app, and the fifth argument is left null.
 */
private fun FeedContentPage.toFeedApp(app: ApplicationDetails) = FeedItem.App(
    id, type, title, app, null, shortDescription, cover?.toMediaMetadata(),
    screenshots?.mapNotNull { it.toMediaMetadata() }, app.promoTitle,
)

/**
 * The page's cover is mapped to media metadata. isSeen comes from the seen-articles result that
 * the caller checks.
 */
private fun FeedContentPage.toPromo(isSeen: Boolean) =
    FeedItem.Promo(id, type, title, shortDescription, cover?.toMediaMetadata(), isSeen)

/** A compilation's entry as its row's item. */
private fun FeedContentInner.toTopicalItem(): CatalogItem? = when (this) {
    is FeedContentInnerApplication -> FeedTopicalAppItem(cover?.downloadUrl.orEmpty(), id, name, null)
    is FeedContentInnerBanner -> FeedTopicalBannerItem(id, coverUrl.orEmpty(), title, deeplink, null)
    is FeedContentInnerPage -> FeedTopicalPageItem(
        FeedItem.PromoTopical(id, type, title, shortDescription, cover?.downloadUrl.orEmpty(), appIcon), null,
    )
    else -> null
}
