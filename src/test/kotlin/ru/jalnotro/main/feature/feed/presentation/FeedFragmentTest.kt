package ru.jalnotro.main.feature.feed.presentation

import androidx.fragment.app.FragmentManager
import api.FeedApi
import androidx.lifecycle.viewModelScope
import app.catalog.order.FeedItem
import app.domain.product.FeedContentAppsByType
import app.domain.product.FeedData
import kotlinx.coroutines.launch
import ru.jalnotro.main.feature.article.presentation.ArticleFragment
import ru.jalnotro.main.feature.article.presentation.dialog.view.ArticleDialog
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageAppsCollectionItem
import ru.jalnotro.main.feature.feed.presentation.adapter.FeedPageGameWaveAppsCollectionItem
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.jalnotro.Hilt_JalnoTro
import ru.jalnotro.JalnoTroComponent2
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.usecase.GetFeedContentUseCaseImpl
import start.Program
import stubs.store.StoreServer
import testing.launchHome

/** The home screen's feed carries out its view model's taps. */
@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {

    private fun FragmentManager.feed(): FeedFragment? =
        fragments.firstNotNullOfOrNull { it as? FeedFragment ?: it.childFragmentManager.feed() }

    /** The stand-in's feed as the feed's use case reads it (the graph's own client asks for a signed-in user). */
    private fun feedData(server: StoreServer): FeedData {
        val graph = (RuntimeEnvironment.getApplication() as Hilt_JalnoTro).generatedComponent() as JalnoTroComponent2
        val api = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
            .addConverterFactory(GsonConverterFactory.create(graph.gsonProvider.get() as Gson)).build()
            .create(FeedApi::class.java)
        return runBlocking { GetFeedContentUseCaseImpl(api, SafeLauncherImpl(Dispatchers.IO, Gson())).getFeedContent() }.getOrThrow()
    }

    @Test
    fun appsByTypeByCategoryAndGameWaveRowsShowTheirApps() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            val feed = activity.supportFragmentManager.feed()!!
            val data = feedData(server)
            feed.feedViewModel.viewModelScope.launch { applyFeedData(feed.feedViewModel, data) }
            Program.idle()
            val content = feed.feedViewModel.feedState.value.content!!
            val rows = content.withIndex().filter { it.value is FeedPageAppsCollectionItem }
            fun shownAt(row: Int): List<String> {
                feed.binding!!.recyclerView.scrollToPosition(row)
                Program.idle(1000)
                return Program.texts(activity)
            }
            val byType = shownAt(rows[0].index)
            assertTrue(byType.toString(), listOf("New games", "Games", "Night Rally").all { it in byType })
            // The first category's page shows; tapping the second's chip turns to its page.
            val byCategory = shownAt(rows[1].index)
            assertTrue(byCategory.toString(), listOf("Popular apps", "Tools", "Education", "Torch Light").all { it in byCategory })
            Program.tap(activity, "Education")
            Program.idle(1000)
            assertTrue(Program.texts(activity).toString(), "Word Tutor" in Program.texts(activity))
            // The game wave: its first game's card (one a screen wide), and the link to watch all.
            val wave = shownAt(content.indexOfFirst { it is FeedPageGameWaveAppsCollectionItem })
            assertTrue(wave.toString(), listOf("Block Drop", "See all").all { it in wave })
        }
    }

    @Test
    fun anAppTappedInTheFeedOpensItsDetailsWithItsButton() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            // The first app of the stand-in's "New games" row.
            val row = feedData(server).content.filterIsInstance<FeedContentAppsByType>().single()
            val app = row.applications.values.single().first()

            activity.supportFragmentManager.feed()!!.feedViewModel.onAppItemClick(app, row.title)
            Program.idle()
            val texts = Program.texts(activity)
            // A free game not installed: its button offers the download.
            assertTrue(texts.toString(), app.name in texts && "Download" in texts)
        }
    }

    @Test
    fun aPromoPageTappedInTheFeedOpensItsArticle() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            val feed = activity.supportFragmentManager.feed()!!
            feed.feedViewModel.onPageClick(FeedItem.Promo("p1", "article", "Five tools for every phone", null, null, false))
            Program.idle()
            // The bottom sheet holds the article screen on the page's id (signed out, it shows the load error).
            val dialog = feed.childFragmentManager.fragments.filterIsInstance<ArticleDialog>().single()
            val article = dialog.childFragmentManager.fragments.filterIsInstance<ArticleFragment>().single()
            assertEquals("p1", article.requireArguments().getParcelable<ArticleFragmentArguments>("args")!!.id)
            assertTrue(Program.texts(activity).toString(), "Drag handle" in Program.texts(activity))
        }
    }
}
