package ru.jalnotro.main.feature.home.presentation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.navigation.hasDestinationWithId
import start.Program
import stubs.store.StoreServer
import testing.launchHome
import testing.navController

/**
 * The web games and A+ links switch the home screen's tab (the HomeNavigation.NAVIGATE request), the
 * first as the app's launching link, the second sent to the running app.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabLinksTest {
    private val server = StoreServer.start(0)

    @After
    fun stop() = server.close()

    private fun assertOnTab(activity: Activity, tab: Int) {
        assertEquals(tab, activity.findViewById<BottomNavigationView>(R.id.nav).selectedItemId)
        val home = (activity as FragmentActivity).navController { it.graph.id == R.id.nav_home }
        assertTrue(home.currentDestination.toString(), home.currentDestination!!.hasDestinationWithId(tab))
    }

    @Test
    fun webGamesLinkOpensTheGamesTabOnItsCategory() {
        Program.pointAt(server)
        val activity = Program.launch("https://store.example/dl/webGames?categoryId=wc2").get()
        Program.idle()
        assertOnTab(activity, R.id.nav_home_webgames)
        // The catalogue shows the Cards category's game, not the first category's.
        val texts = Program.texts(activity)
        assertTrue(texts.toString(), "Solitaire" in texts && "Bubble Pop" !in texts)
    }

    @Test
    fun webGamesWithTheStoreUnreachableSayNoInternet() {
        val down = StoreServer.start(0)
        Program.pointAt(down)
        down.close()
        val activity = Program.launch("https://store.example/dl/webGames").get()
        Program.idle()
        assertOnTab(activity, R.id.nav_home_webgames)
        // The failed categories request shows its warning (with Refresh), not a catalogue that never loads.
        val texts = Program.texts(activity)
        assertTrue(texts.toString(), "No internet connection" in texts)
    }

    @Test
    fun aPlusLinkSentToTheRunningAppOpensTheAPlusTab() {
        val activity = launchHome(server)
        Program.open("https://store.example/dl/aplus")
        assertOnTab(activity, R.id.nav_home_aplus)
    }
}
