package ru.jalnotro.main.feature.wave.videos_ugc.presentation

import android.view.View
import androidx.core.os.bundleOf
import com.umbrella.socium.player.api.SociumKit
import com.umbrella.socium.player.api.SociumLocalDataSource
import com.umbrella.socium.player.api.SociumSDK
import com.umbrella.socium.player.presentation.player.PlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import ru.jalnotro.main.feature.wave.videos_ugc.entity.VideosUgcFragmentArguments
import start.Program
import stubs.store.StoreServer
import testing.launchHome
import testing.navController

/**
 * The UGC videos screen of the app's graph over the Socium player: the player starts at the given
 * video, the scroll tutorial shows once, and a product tapped in the player opens its app's details.
 */
@RunWith(RobolectricTestRunner::class)
class VideosUgcFragmentTest {

    @After
    fun reset() {
        SociumSDK.kit = null
        SociumSDK.localDataSource = null
    }

    @Test
    fun playsFromTheVideoAndOpensATappedProductsDetails() {
        // The host app's Socium initialisation (an API key and the player's data source).
        SociumSDK.kit = object : SociumKit {
            override fun apiKey() = "key"
            override fun initialize() = Unit
            override fun setUserId(userId: String?) = Unit
            override fun setOnCarouselTapListener(listener: (videoId: String) -> Unit) = Unit
            override fun setCallback(onLoaded: () -> Unit) = Unit
            override fun setOnUnauthorizedUserCallback(callback: () -> Unit) = Unit
            override fun setOnErrorListener(listener: (Throwable) -> Unit) = Unit
            override fun setOnStateListener(listener: (state: String) -> Unit) = Unit
        }
        SociumSDK.localDataSource = SociumLocalDataSource()
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            val nav = activity.navController { it.graph.findNode(R.id.videosUgcFragment) != null }
            nav.navigate(R.id.videosUgcFragment, bundleOf("args" to VideosUgcFragmentArguments(videoId = "v7")))
            Program.idle()
            val screen = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<VideosUgcFragment>().single()
            val player = screen.childFragmentManager.fragments.filterIsInstance<PlayerFragment>().single()
            assertEquals("v7", player.requireArguments().getString("PLAYER_FRAGMENT_FIRST_VIDEO_ID_BUNDLE_KEY"))
            assertEquals(View.VISIBLE, screen.binding!!.clTutorial.visibility)

            SociumSDK.localDataSource!!.onProductTap!!("a1")
            Program.idle()
            assertEquals(R.id.nav_details, nav.currentDestination?.parent?.id)
        }
    }
}
