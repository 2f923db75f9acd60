package ru.jalnotro.main.feature.onboarding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import start.Program
import stubs.store.StoreServer
import testing.launchHome
import testing.navController

/** The onboarding's screens, opened over the home screen through the app's navigation. */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreensTest {

    @Test
    fun continueReturnsToTheScreenItWasOpenedFrom() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            val nav = activity.navController { it.graph.findNode(R.id.welcomeFragment) != null }
            nav.navigate(R.id.welcomeFragment)
            Program.idle()
            assertEquals(R.id.welcomeFragment, nav.currentDestination?.id)
            assertTrue(Program.texts(activity).toString(), "Continue" in Program.texts(activity))

            Program.tap(activity, "Continue")
            Program.idle()
            assertEquals(R.id.nav_main, nav.currentDestination?.id)
        }
    }

    /** Signed out, the id 2 client refuses the categories request: the selector offers a refresh. */
    @Test
    fun genreSelectorSignedOutOffersARefresh() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            activity.navController { it.graph.findNode(R.id.genreSelectorFragment) != null }.navigate(R.id.genreSelectorFragment)
            Program.idle()
            val texts = Program.texts(activity)
            assertTrue(texts.toString(), "Something went wrong. Refresh the page" in texts && "Continue" in texts)
        }
    }
}
