package ru.jalnotro.main.feature.feed.presentation

import androidx.fragment.app.FragmentManager
import api.FeedApi
import app.domain.product.FeedContentAppsByType
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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

    @Test
    fun anAppTappedInTheFeedOpensItsDetailsWithItsButton() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            // The first app of the stand-in's "New games" row, as the feed's use case reads it.
            val graph = (RuntimeEnvironment.getApplication() as Hilt_JalnoTro).generatedComponent() as JalnoTroComponent2
            val api = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create(graph.gsonProvider.get() as Gson)).build()
                .create(FeedApi::class.java)
            val row = runBlocking { GetFeedContentUseCaseImpl(api, SafeLauncherImpl(Dispatchers.IO, Gson())).getFeedContent() }
                .getOrThrow().content.filterIsInstance<FeedContentAppsByType>().single()
            val app = row.applications.values.single().first()

            activity.supportFragmentManager.feed()!!.feedViewModel.onAppItemClick(app, row.title)
            Program.idle()
            val texts = Program.texts(activity)
            // A free game not installed: its button offers the download.
            assertTrue(texts.toString(), app.name in texts && "Download" in texts)
        }
    }
}
