package ru.jalnotro.main.common.presentation.entity

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import ru.jalnotro.main.feature.myapps.main.presentation.entity.MyAppsMainFragmentArguments
import ru.jalnotro.main.feature.webgames.catalog.entity.WebGamesFragmentArguments

@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    private fun <T> parcelled(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun webGamesKeepsItsCategoryThroughAParcelAndRebuildsItsArguments() {
        val screen = HomeNavigation.Screen.WebGames("puzzles")
        val back = parcelled({ screen.writeToParcel(it, 0) }, HomeNavigation.Screen.WebGames.CREATOR::createFromParcel)

        assertEquals(screen, back)
        assertEquals(R.id.nav_home_webgames, back.navigationId)
        @Suppress("DEPRECATION")
        assertEquals(WebGamesFragmentArguments("puzzles"), back.arguments?.getParcelable<WebGamesFragmentArguments>("args"))
        // A null category survives too, and equals the catalogue entry of the bottom bar.
        val none = parcelled({ HomeNavigation.Screen.WebGames(null).writeToParcel(it, 0) }, HomeNavigation.Screen.WebGames.CREATOR::createFromParcel)
        assertEquals(HomeNavigation.screens[2], none)
    }

    @Test
    fun updatesAndDownloadedShareADestinationButDifferInScreenAndArguments() {
        val updates = HomeNavigation.Screen.Updates("games")
        val downloaded = HomeNavigation.Screen.Downloaded("games")

        assertEquals(updates.navigationId, downloaded.navigationId)
        assertNotEquals(updates as Any, downloaded as Any)
        @Suppress("DEPRECATION")
        assertEquals(MyAppsMainFragmentArguments.Updates("games"), updates.arguments?.getParcelable<MyAppsMainFragmentArguments>("args"))
        @Suppress("DEPRECATION")
        assertEquals(MyAppsMainFragmentArguments.Downloads("games"), downloaded.arguments?.getParcelable<MyAppsMainFragmentArguments>("args"))
        assertEquals(
            listOf(R.id.nav_home_feed, R.id.nav_home_applications, R.id.nav_home_webgames, R.id.nav_home_aplus),
            HomeNavigation.screens.map { it.navigationId }
        )
    }
}
