package ru.jalnotro.main.feature.feed.presentation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.APlusApplicationsApi
import api.FeedApi
import androidx.datastore.core.DataStore
import app.aplus.SubscriptionLabel
import app.callbacks3.AdapterItem
import app.catalog.order.CatalogOrderTag
import app.model2.BannerVisibility
import kotlinx.coroutines.flow.flowOf
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAPlusItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAppsCollectionItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageGameWaveAppsCollectionItem
import ru.jalnotro.Hilt_JalnoTro
import ru.jalnotro.JalnoTroComponent2
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageCompilationItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPagePromosCollectionItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageRecommendationCollectionItem
import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedRecommendationAppItem
import app.storage.api.AppListStorage
import app.feed.remote.CategoriesFeedContentResponse
import app.feed.remote.CollectionsFeedContentResponse
import app.feed.remote.FeedContentResponse
import app.model4.StoriesEntity
import app.storage.api.NameStorage
import app.storage.api.StringStorage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import eventfactory.EventFactory
import java.time.Duration
import java.util.Date
import app.catalog.order.NavigationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.jalnotro.analytics.domain.usecase.*
import ru.jalnotro.aplus.domain.usecase.GetAPlusActivePlanUseCase
import ru.jalnotro.aplus.domain.usecase.HasAPlusSubscriptionUseCase
import ru.jalnotro.auth.common.domain.usecase.*
import ru.jalnotro.common.domain.usecase.CompositeLogger
import ru.jalnotro.common.domain.usecase.deeplink.GetUniversalDeeplinkUseCaseImpl
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageCollectionsAppItem
import ru.jalnotro.main.feature.feed.presentation.adapter.genre.FeedCategoryCollectionItem
import ru.jalnotro.network.data.auth.AuthManager
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.network.domain.usecase.NeedAuthorizeUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetFeedContentUseCaseImpl
import ru.jalnotro.product.domain.usecase.ParseDeeplinkUseCaseImpl
import ru.jalnotro.storage.domain.usecase.GetSeenTopicalIdsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.SubscriptionsStateUseCase
import ru.jalnotro.storage.domain.usecase.UpdateSeenTopicalUseCaseImpl
import ru.jalnotro.storage.domain.usecase.aplus.GetAPlusBannerVisibilityFlowUseCaseImpl
import ru.jalnotro.storage.domain.usecase.aplus.HideAPlusBannerUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl
import stubs.store.StoreServer
import subscription.registry.ApiRegistry
import testing.analyticsManager
import testing.emptyStore
import testing.signedOutUser
import testing.storeRetrofit

/** The feed opens on the stand-in's blocks, its stories marked seen as the seen-stories storage says. */
@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()


    @Test
    fun feedShowsCategoriesAndStoriesWithSeenOnes() {
        val blocks = RuntimeTypeAdapterFactory(FeedContentResponse::class.java)
            .registerSubtype(CategoriesFeedContentResponse::class.java, "genres")
            .registerSubtype(CollectionsFeedContentResponse::class.java, "collections")
            .registerSubtype(FeedContentResponse::class.java, "*")
        val api = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapterFactory(blocks).create())).build()
            .create(FeedApi::class.java)
        // The storage says col1 was seen at its current update.
        val vm = feedViewModel(api, seenStories = listOf("col1"))
        val content = awaitFeed(vm)
        assertEquals(listOf("FeedCategoryCollectionItem", "FeedPageCollectionsAppItem"), content.map { it.javaClass.simpleName })
        assertEquals(4, (content[0] as FeedCategoryCollectionItem).items.size)
        val seen = (content[1] as FeedPageCollectionsAppItem).page.items.map { it.page.info.id to it.page.isSeen }
        assertEquals(listOf("col1" to true, "col2" to false), seen)

        // Tapping the unseen collection marks it seen in the feed and opens it.
        val col2 = (content[1] as FeedPageCollectionsAppItem).page.items[1].page
        vm.onCollectionClick(col2)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = runBlocking { withTimeout(2000) { vm.uiState.first() } } as NavigationEvent.ShowAppsCollection
        assertEquals(col2.id, opened.args.id)
        assertEquals(true, (vm.feedState.value.content!![1] as FeedPageCollectionsAppItem).page.items[1].page.isSeen)
    }

    @Test
    fun feedShowsEachBlockInItsRowWithUnseenArticlesAndTopicalsFirst() {
        val graph = (RuntimeEnvironment.getApplication() as Hilt_JalnoTro).generatedComponent() as JalnoTroComponent2
        val api = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
            .addConverterFactory(GsonConverterFactory.create(graph.gsonProvider.get() as Gson)).build()
            .create(FeedApi::class.java)
        val content = awaitFeed(feedViewModel(api, seenPages = listOf("p1"), seenTopicals = listOf("p2")))

        // The blocks whose row the feed registers, in the stand-in's order.
        assertEquals(
            listOf(
                "FeedCategoryCollectionItem", "AppsHorizontalCollectionItem", "FeedPageAppsCollectionItem", "FeedPageCollectionsAppItem",
                "FeedPagePromoItem", "FeedPageAppItem", "FeedPageAppsCollectionItem", "FeedPageVerticalCollectionItem", "FeedPageGameWaveAppsCollectionItem",
                "FeedPagePromosCollectionItem",
                "FeedPageFeaturedAppsCollectionItem", "BannerWebGamesItem", "FeedPageAPlusItem", "FeedPageCompilationItem",
                "FeedPageRecommendationCollectionItem",
            ),
            content.map { it.javaClass.simpleName },
        )
        // Apps by type: one page, the games, newest first; apps by category: one page per category, most installed first.
        val (byType, byCategory) = content.filterIsInstance<FeedPageAppsCollectionItem>().map { it.page }
        assertEquals(listOf(CatalogType.Games to listOf("g4", "g2", "g1", "g5", "g3", "g6")),
            byType.apps.map { (it.filter as CatalogOrderTag.TypeTag).type to it.apps.map { app -> app.id } })
        assertEquals(listOf("Tools" to listOf("a1", "a3", "a2"), "Education" to listOf("a4", "a6", "a5")),
            byCategory.apps.map { (it.filter as CatalogOrderTag.CategoryTag).category.name to it.apps.map { app -> app.id } })
        // The game wave: its games' cards, in the block's order.
        assertEquals(listOf("g1", "g3", "g6"), content.filterIsInstance<FeedPageGameWaveAppsCollectionItem>().single().apps.map { it.id })
        // The A+ plan, signed out: not subscribed, its 14 free days offered before the monthly price.
        val aPlus = content.filterIsInstance<FeedPageAPlusItem>().single()
        assertEquals("ap1" to APlusSubscriptionStatus.NOT_SUBSCRIBED, aPlus.content.id to aPlus.content.subscriptionStatus)
        assertEquals(14, (aPlus.aplusPanelState as SubscriptionLabel.WithTrial).trialDays)
        // Unseen articles come first.
        val promos = content.filterIsInstance<FeedPagePromosCollectionItem>().single().promos
        assertEquals(listOf("p2" to false, "p1" to true), promos.map { it.id to it.isSeen })
        // A seen topical that is not pinned goes last; the pinned app stays first.
        val topicals = content.filterIsInstance<FeedPageCompilationItem>().single().pages
        assertEquals(listOf("FeedTopicalAppItem", "FeedTopicalBannerItem", "FeedTopicalPageItem"), topicals.map { it.javaClass.simpleName })
        val recommended = content.filterIsInstance<FeedPageRecommendationCollectionItem>().single().page.items
        assertEquals(listOf("g1" to true, "g2" to false), recommended.map { (it as FeedRecommendationAppItem).appId to it.isFirst })
    }

    /** Runs the main looper until the feed shows its blocks (it waits a second first). */
    private fun awaitFeed(vm: FeedViewModel): List<AdapterItem> {
        val end = System.currentTimeMillis() + 8000
        while (vm.feedState.value.content.orEmpty().none { it is FeedCategoryCollectionItem } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return vm.feedState.value.content.orEmpty()
    }

    /** The feed's view model over [api], its storages saying [seenStories], [seenPages] and [seenTopicals] were seen. */
    private fun feedViewModel(
        api: FeedApi,
        seenStories: List<String> = emptyList(),
        seenPages: List<String> = emptyList(),
        seenTopicals: List<String> = emptyList(),
    ): FeedViewModel {
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val userStorage = signedOutUser()
        val analytics = analyticsManager(userStorage, launcher)
        val stories = object : AppListStorage {
            override suspend fun save(item: StoriesEntity) {}
            override suspend fun saveAll(items: ArrayList<Pair<String, Date>>) = items.map { it.first }.filter { it in seenStories }
        }
        val names = object : NameStorage {
            override suspend fun saveAll(names: ArrayList<String>) = names.filter { it in seenPages }
            override suspend fun delete(packageName: String) {}
        }
        val strings = object : StringStorage {
            override suspend fun put(key: String, value: String) {}
            override suspend fun filter(keys: List<String>) = keys.filter { it in seenTopicals }
        }
        val activePlans = GetAPlusActivePlanUseCase(storeRetrofit(server).create(APlusApplicationsApi::class.java),
            launcher, GetUserUseCaseImpl(userStorage), GetSubscriptionsUseCaseImpl(launcher, ApiRegistry(emptyMap())))
        // Nothing stored: the A+ banner shows.
        val bannerShown = object : DataStore<BannerVisibility> {
            override val data = flowOf(BannerVisibility.getDefaultInstance().toBuilder().setIsVisibleBanner(true).build())
            override suspend fun updateData(transform: suspend (t: BannerVisibility) -> BannerVisibility) = error("unused")
        }
        return FeedViewModel(
            SavedStateHandle(), GetFeedContentUseCaseImpl(api, launcher), AnalyticsManagerUseCase(analytics),
            RecordEventUseCase(analytics), AppDetailsTapUseCase(analytics), SeenStoriesUpdateUseCase(stories),
            SeenStoriesUseCase(stories), EventFactoryUseCase(EventFactory()), SeenArticlesUpdateUseCase(names),
            SeenArticlesUseCase(names), HideAPlusBannerUseCaseImpl(emptyStore()),
            GetAPlusBannerVisibilityFlowUseCaseImpl(activePlans, bannerShown), HasAPlusSubscriptionUseCase(),
            NeedAuthorizeUseCaseImpl(AuthManager(RuntimeEnvironment.getApplication(), CompositeLogger(emptyList()))),
            GetCurrentUserStateUseCase(userStorage), SubscriptionsStateUseCase(emptyStore()),
            GetUniversalDeeplinkUseCaseImpl(ParseDeeplinkUseCaseImpl(emptyList())),
            GetSeenTopicalIdsUseCaseImpl(strings, launcher), UpdateSeenTopicalUseCaseImpl(strings, launcher),
            LogEventUseCaseImpl(RecordEventUseCase(analytics)), activePlans,
        )
    }
}
