package ru.jalnotro.main.feature.feed.presentation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.APlusApplicationsApi
import api.FeedApi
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
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val userStorage = signedOutUser()
        val analytics = analyticsManager(userStorage, launcher)
        // The storage says col1 was seen at its current update.
        val stories = object : AppListStorage {
            override suspend fun save(item: StoriesEntity) {}
            override suspend fun saveAll(items: ArrayList<Pair<String, Date>>) = items.map { it.first }.filter { it == "col1" }
        }
        val names = object : NameStorage {
            override suspend fun saveAll(names: ArrayList<String>) = emptyList<String>()
            override suspend fun delete(packageName: String) {}
        }
        val strings = object : StringStorage {
            override suspend fun put(key: String, value: String) {}
            override suspend fun filter(keys: List<String>) = emptyList<String>()
        }
        val vm = FeedViewModel(
            SavedStateHandle(), GetFeedContentUseCaseImpl(api, launcher), AnalyticsManagerUseCase(analytics),
            RecordEventUseCase(analytics), AppDetailsTapUseCase(analytics), SeenStoriesUpdateUseCase(stories),
            SeenStoriesUseCase(stories), EventFactoryUseCase(EventFactory()), SeenArticlesUpdateUseCase(names),
            SeenArticlesUseCase(names), HideAPlusBannerUseCaseImpl(emptyStore()),
            GetAPlusBannerVisibilityFlowUseCaseImpl(GetAPlusActivePlanUseCase(storeRetrofit(server).create(APlusApplicationsApi::class.java),
                launcher, GetUserUseCaseImpl(userStorage), GetSubscriptionsUseCaseImpl(launcher, ApiRegistry(emptyMap()))), emptyStore()), HasAPlusSubscriptionUseCase(),
            NeedAuthorizeUseCaseImpl(AuthManager(RuntimeEnvironment.getApplication(), CompositeLogger(emptyList()))),
            GetCurrentUserStateUseCase(userStorage), SubscriptionsStateUseCase(emptyStore()),
            GetUniversalDeeplinkUseCaseImpl(ParseDeeplinkUseCaseImpl(emptyList())),
            GetSeenTopicalIdsUseCaseImpl(strings, launcher), UpdateSeenTopicalUseCaseImpl(strings, launcher),
            LogEventUseCaseImpl(RecordEventUseCase(analytics)),
        )

        val end = System.currentTimeMillis() + 8000
        while (vm.feedState.value.content.orEmpty().none { it is FeedCategoryCollectionItem } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the feed waits a second before it shows
            Thread.sleep(20)
        }

        val content = vm.feedState.value.content.orEmpty()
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
}
