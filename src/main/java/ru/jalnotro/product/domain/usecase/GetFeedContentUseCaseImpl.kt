/*
 * Fetches the feed with one request and converts each content block in the response into its
 * matching domain block, keeping the server's order. A single `when` on the block's response
 * subtype picks the mapping. Blocks of unlisted subtypes return null, as do recommended
 * collections without a title, and `mapNotNull` then drops them. The surviving list is wrapped in
 * `FeedData` together with the feed id, all inside `safeLauncher.runSuspendCatching`, whose
 * `Result` is returned to the caller.
 */
package ru.jalnotro.product.domain.usecase

import api.FeedApi
import app.feed.content.FeedContentInnerApplication
import app.feed.content.FeedContentInnerBanner
import app.feed.content.FeedContentInnerPage
import app.domain.product.FeedContentAPlus
import app.domain.product.FeedContentAppsByCategory
import app.domain.product.FeedContentAppsByType
import app.domain.product.FeedContentBannerWebGames
import app.domain.product.FeedContentCategories
import app.domain.product.FeedContentCollections
import app.domain.product.FeedContentCompilationItems
import app.domain.product.FeedContentGameWave
import app.domain.product.FeedContentHorizontalCollection
import app.domain.product.FeedContentPages
import app.domain.product.FeedContentRecommendedApps
import app.domain.product.FeedData
import app.domain.product.FeedContentRecommendedCollection
import app.domain.product.FeedContentVerticalCollection
import app.mapper.toAppDetails
import app.mapper.toApplicationType
import app.mapper.parseOrder
import app.mapper.toCategory
import app.mapper.toCover
import app.mapper.toProductDetails
import app.model4.AppsCollectionInfoEntity
import app.model4.FeedRecommendedApplicationDetails
import app.model4.StoriesEntity
import app.feed.remote.ApplicationsByAppTypeFeedContentResponse
import app.feed.remote.ApplicationsByCategoriesFeedContentResponse
import app.feed.remote.BannerWebGamesFeedContentResponse
import app.feed.remote.CategoriesFeedContentResponse
import app.feed.remote.CollectionFeedContentResponse
import app.feed.remote.CollectionsFeedContentResponse
import app.feed.remote.FeedCompilationApplicationItemResponse
import app.feed.remote.FeedCompilationBannerItemResponse
import app.feed.remote.FeedCompilationPageItemResponse
import app.feed.remote.FeedItemsCompilationResponse
import app.feed.remote.GameWaveFeedContentResponse
import app.feed.remote.PageFeedContentResponse
import app.feed.remote.PageWithApplicationFeedContentResponse
import app.feed.remote.PagesFeedContentResponse
import app.feed.remote.RecommendedApplicationsFeedContentResponse
import app.feed.remote.RecommendedCollectionFeedContentResponse
import app.feed.remote.TopGamesCollectionFeedContentResponse
import app.data.response.APlusItemContentResponse
import ru.jalnotro.core.data.entity.SubscriptionBillingCycleResponse
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.GetFeedContentUseCase
import app.util.isTrueValue
import java.util.Date

/**
 * Holds no state beyond its two collaborators, so repeated calls share nothing. Each call issues a
 * fresh request and maps the new response.
 */
class GetFeedContentUseCaseImpl(
    private val feedPossibleApi: FeedApi,
    private val safeLauncher: SafeLauncherImpl
) : GetFeedContentUseCase {

    override suspend fun getFeedContent(): Result<FeedData> {
        // The lambda's last expression, the `FeedData` built at the end, becomes the value carried
        // by the returned `Result`.
        return safeLauncher.runSuspendCatching {
            // The request completes before any mapping starts. The order of `feedResponse.content`
            // becomes the order of `FeedData.content`, because `mapNotNull` keeps relative order.
            val feedResponse = feedPossibleApi.getFeed()
            // Each branch yields a domain block or null, and a null removes that block. For
            // example, a response of five blocks where one has an unlisted subtype maps to four
            // entries. The two grouped branches collect into a `LinkedHashMap`, so groups appear
            // in the order their first app is met. For example, apps typed [x, none, x] give two
            // groups: x with the first and third app, then Application with the second. A missing
            // `orderBy` defaults to `NewFirst` for type groups and `PopularFirst` for category
            // groups. In category grouping, the filter runs before `groupByTo`, so the `!!` only
            // sees apps that had a category.
            val feedData = feedResponse.content.mapNotNull { feedContentResponse ->
                when (val content = feedContentResponse) {
                    is CategoriesFeedContentResponse -> FeedContentCategories(
                        title = content.content.title.orEmpty(),
                        categories = content.content.categories.orEmpty().map {
                            // Every category in this block is tagged
                            // `ApplicationType.Application`, whatever the category's own data
                            // says. This differs from the by-category branch below, which passes
                            // each app's mapped type and may pass null.
                            it.toCategory(ApplicationType.Application)
                        }
                    )

                    is PageFeedContentResponse -> content.content.page.toProductDetails(false)
                    is PageWithApplicationFeedContentResponse -> content.content.page.toProductDetails(true)
                    is ApplicationsByAppTypeFeedContentResponse -> FeedContentAppsByType(
                        title = content.content.title,
                        // Applications without a type are grouped as plain applications
                        applications = content.content.applications.groupByTo(
                            LinkedHashMap(),
                            { app ->
                                app.type?.let { it.toApplicationType() }
                                    ?: ApplicationType.Application
                            },
                            { app -> app.toAppDetails() }
                        ),
                        order = content.content.orderBy?.let { o ->
                            o.parseOrder()
                        } ?: CatalogFilterOrder.NewFirst
                    )

                    is PagesFeedContentResponse -> FeedContentPages(
                        title = content.content.title,
                        pages = content.content.pages.map { it.toProductDetails(false) }
                    )

                    is ApplicationsByCategoriesFeedContentResponse -> FeedContentAppsByCategory(
                        title = content.content.title,
                        // Applications without a category are skipped
                        applications = content.content.applications
                            .filter { it.category != null }
                            .groupByTo(
                                LinkedHashMap(),
                                { app ->
                                    app.category!!.toCategory(app.type?.let { it.toApplicationType() })
                                },
                                { app -> app.toAppDetails() }
                            ),
                        order = content.content.orderBy?.let { o ->
                            o.parseOrder()
                        } ?: CatalogFilterOrder.PopularFirst
                    )

                    is RecommendedApplicationsFeedContentResponse -> FeedContentRecommendedApps(
                        applications = content.content.applications.map { it.toAppDetails() }
                    )

                    is GameWaveFeedContentResponse -> FeedContentGameWave(
                        applications = content.content.applications.map { it.toAppDetails() }
                    )

                    is CollectionFeedContentResponse -> FeedContentHorizontalCollection(
                        id = content.content.collection.id,
                        title = content.content.collection.title,
                        type = CatalogType.fromValue(content.content.collection.type),
                        applications = content.content.collection.apps.orEmpty()
                            .map { it.toAppDetails() }
                    )

                    is CollectionsFeedContentResponse -> FeedContentCollections(
                        title = content.content.title,
                        stories = content.content.collections.map { entry ->
                            val collection = AppsCollectionInfoEntity(
                                id = entry.id,
                                title = entry.title,
                                text = entry.text,
                                createdAt = entry.createdAt,
                                updatedAt = entry.updatedAt,
                                iconUrl = entry.icon?.iconUrl,
                                slug = entry.slug
                            )
                            // The story reuses the collection id as its own id. isSeen is
                            // always false here, so watched state has to come from somewhere other
                            // than this response. A missing updatedAt falls back to the current
                            // time, so such a story looks freshly updated on every load.
                            StoriesEntity(
                                id = entry.id,
                                info = collection,
                                type = CatalogType.fromValue(entry.type),
                                updatedAt = entry.updatedAt ?: Date(),
                                isSeen = false
                            )
                        }
                    )

                    is BannerWebGamesFeedContentResponse -> FeedContentBannerWebGames(
                        bannerUrl = content.content?.bannerUrl
                    )

                    is APlusItemContentResponse -> {
                        // The A+ block reads a single `item`; unlike the categories block, no
                        // `orEmpty` defaults are applied to its fields here.
                        val subscription = content.content.item
                        // `cover` is converted only when present and is otherwise left null.
                        // `price`, `trialPeriodDays` and `advantages` are passed through
                        // unchanged.
                        FeedContentAPlus(
                            id = subscription.id,
                            name = subscription.name,
                            cover = subscription.cover?.let { it.toCover() },
                            price = subscription.price,
                            trialPeriodDays = subscription.trialPeriodDays,
                            billingCycle = when (subscription.billingCycle) {
                                // Only DAY, MONTH and WEEK map to a `BillingCycle`, each carrying
                                // `billingCycleLength` as its length. For example, MONTH with
                                // length 3 becomes `BillingCycle.Month(3)`. Any other value leaves
                                // `billingCycle` null but still emits the block.
                                SubscriptionBillingCycleResponse.DAY -> BillingCycle.Day(subscription.billingCycleLength)
                                SubscriptionBillingCycleResponse.MONTH -> BillingCycle.Month(subscription.billingCycleLength)
                                SubscriptionBillingCycleResponse.WEEK -> BillingCycle.Week(subscription.billingCycleLength)
                                else -> null
                            },
                            advantages = subscription.advantages
                        )
                    }

                    is FeedItemsCompilationResponse -> FeedContentCompilationItems(
                        title = content.content.title,
                        items = content.content.content.mapNotNull { item ->
                            when (item) {
                                is FeedCompilationPageItemResponse -> FeedContentInnerPage(
                                    id = item.page.id,
                                    text = item.page.text,
                                    type = item.page.type.orEmpty(),
                                    title = item.page.title.orEmpty(),
                                    shortDescription = item.page.shortDescription,
                                    cover = item.page.cover?.let { it.toCover() },
                                    isPinned = item.isPinned.isTrueValue()
                                )

                                is FeedCompilationApplicationItemResponse -> FeedContentInnerApplication(
                                    id = item.app.id,
                                    name = item.app.name.orEmpty(),
                                    promoTitle = item.app.promoTitle.orEmpty(),
                                    shortDescription = item.app.shortDescription,
                                    cover = item.app.cover?.let { it.toCover() },
                                    isPinned = item.isPinned.isTrueValue()
                                )

                                is FeedCompilationBannerItemResponse -> FeedContentInnerBanner(
                                    id = "${item.banner.title}${item.kind}".hashCode().toString(),
                                    title = item.banner.title.orEmpty(),
                                    deeplink = item.banner.deeplink,
                                    shortDescription = item.banner.shortDescription,
                                    coverUrl = item.banner.coverUrl?.downloadUrl,
                                    isPinned = item.isPinned.isTrueValue()
                                )

                                else -> null
                            }
                        }
                    )

                    is RecommendedCollectionFeedContentResponse -> {
                        // A null block title returns from the whole `mapNotNull` lambda, so the
                        // entire block is dropped rather than shown without a title. Inside, each
                        // app's null `name`, `iconUrl` or `promoTitle` becomes an empty string. In
                        // the compilation branch above, items of other kinds are dropped,
                        // `isPinned` goes through `isTrueValue`, and banner ids are the hash of
                        // title plus kind. Banners sharing both therefore share an id, and a null
                        // title enters the string as "null".
                        FeedContentRecommendedCollection(
                            id = content.content.collection.id,
                            title = content.content.title ?: return@mapNotNull null,
                            titleCollection = content.content.collection.titleCollection,
                            description = content.content.collection.description,
                            applications = content.content.collection.applications.map { item ->
                                FeedRecommendedApplicationDetails(
                                    id = item.id,
                                    name = item.name.orEmpty(),
                                    iconUrl = item.iconUrl.orEmpty(),
                                    promoTitle = item.promoTitle.orEmpty(),
                                    cover = item.cover?.let { it.toCover() }
                                )
                            }
                        )
                    }

                    is TopGamesCollectionFeedContentResponse -> FeedContentVerticalCollection(
                        id = content.content.collection.id,
                        title = content.content.collection.title,
                        type = CatalogType.fromValue(content.content.collection.type),
                        applications = content.content.collection.apps.orEmpty()
                            .map { it.toAppDetails() },
                        filters = AppsFiltersCollection.DistributionModelFilters()
                    )

                    else -> null
                }
            }
            // The id comes straight from the response. `content` may be empty if the response had
            // no blocks or every block was dropped. The `TopGamesCollectionFeedContentResponse`
            // branch differs from the plain collection branch only by its vertical block type and
            // attached `DistributionModelFilters`. In both, a null `apps` becomes an empty
            // application list.
            FeedData(
                id = feedResponse.id,
                content = feedData
            )
        }
    }
}
