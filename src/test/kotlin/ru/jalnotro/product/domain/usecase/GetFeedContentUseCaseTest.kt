package ru.jalnotro.product.domain.usecase

import api.FeedApi
import app.data.response.APlusItemContentResponse
import app.domain.product.FeedContentAPlus
import app.domain.product.FeedContentAppsByType
import app.domain.product.FeedContentCompilationItems
import app.domain.product.FeedContentGameWave
import app.feed.content.FeedContentInnerApplication
import app.feed.remote.*
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.network.domain.SafeLauncherImpl
import stubs.store.StoreServer

/** The store stand-in's feed read block by block, in the server's order, as the feed screen gets it. */
class GetFeedContentUseCaseTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    @Test
    fun everyBlockOfTheStandInFeedIsMappedInOrder() = runBlocking {
        // The kinds the app's Gson reads feed blocks and compilation items by.
        val blocks = RuntimeTypeAdapterFactory(FeedContentResponse::class.java)
            .registerSubtype(ApplicationsByAppTypeFeedContentResponse::class.java, "applications_by_app_type")
            .registerSubtype(ApplicationsByCategoriesFeedContentResponse::class.java, "applications_by_categories")
            .registerSubtype(CategoriesFeedContentResponse::class.java, "genres")
            .registerSubtype(CollectionFeedContentResponse::class.java, "collection")
            .registerSubtype(CollectionsFeedContentResponse::class.java, "collections")
            .registerSubtype(GameWaveFeedContentResponse::class.java, "game_wave")
            .registerSubtype(PageFeedContentResponse::class.java, "page")
            .registerSubtype(PagesFeedContentResponse::class.java, "pages_compilation")
            .registerSubtype(PageWithApplicationFeedContentResponse::class.java, "page_with_application")
            .registerSubtype(RecommendedApplicationsFeedContentResponse::class.java, "recommended_applications")
            .registerSubtype(BannerWebGamesFeedContentResponse::class.java, "html5_games")
            .registerSubtype(APlusItemContentResponse::class.java, "aplus")
            .registerSubtype(FeedItemsCompilationResponse::class.java, "items_compilation")
            .registerSubtype(RecommendedCollectionFeedContentResponse::class.java, "recommended_collection")
            .registerSubtype(TopGamesCollectionFeedContentResponse::class.java, "collection_with_numbered_applications")
            .registerSubtype(FeedContentResponse::class.java, "*")
        val items = RuntimeTypeAdapterFactory(FeedItemResponse::class.java)
            .registerSubtype(FeedCompilationPageItemResponse::class.java, "page")
            .registerSubtype(FeedCompilationApplicationItemResponse::class.java, "application")
            .registerSubtype(FeedCompilationBannerItemResponse::class.java, "banner")
            .registerSubtype(FeedItemResponse::class.java, "*")
        val gson = GsonBuilder().registerTypeAdapterFactory(blocks).registerTypeAdapterFactory(items).create()
        val api = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(FeedApi::class.java)

        val feed = GetFeedContentUseCaseImpl(api, SafeLauncherImpl(Dispatchers.IO, Gson())).getFeedContent().getOrThrow()

        assertEquals("main", feed.id)
        assertEquals(
            listOf(
                "FeedContentCategories", "FeedContentHorizontalCollection", "FeedContentAppsByType",
                "FeedContentCollections", "FeedContentPage", "FeedContentPage", "FeedContentAppsByCategory",
                "FeedContentVerticalCollection", "FeedContentGameWave", "FeedContentPages",
                "FeedContentRecommendedApps", "FeedContentBannerWebGames", "FeedContentAPlus",
                "FeedContentCompilationItems", "FeedContentRecommendedCollection",
            ),
            feed.content.map { it.javaClass.simpleName },
        )
        assertEquals(setOf(ApplicationType.Game), feed.content.filterIsInstance<FeedContentAppsByType>().single().applications.keys)
        assertEquals(listOf("g1", "g3", "g6"), feed.content.filterIsInstance<FeedContentGameWave>().single().applications.map { it.id })
        val aPlus = feed.content.filterIsInstance<FeedContentAPlus>().single()
        assertEquals(BigDecimal(299), aPlus.price)
        assertEquals(BillingCycle.Month(1), aPlus.billingCycle)
        val compilation = feed.content.filterIsInstance<FeedContentCompilationItems>().single()
        assertEquals(listOf("g4", "p2"), compilation.items.take(2).map { it.contentId })
        assertEquals(true, (compilation.items.first() as FeedContentInnerApplication).isPinned)
    }
}
