package ru.jalnotro.main.feature.myapps.main.presentation

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import start.Program
import stubs.store.StoreServer
import testing.openInApp

/** My apps, opened through the app's navigation with no app of the store installed. */
@RunWith(RobolectricTestRunner::class)
class MyAppsMainFragmentTest {

    @Test
    fun opensOnTheUpdatesTabAndSaysEveryAppIsUpToDate() {
        StoreServer.start(0).use { server ->
            val activity = openInApp(server, R.id.nav_my_apps, null)
            val texts = Program.texts(activity)
            assertTrue(texts.toString(), "Updates" in texts && "Downloaded" in texts)
            assertTrue(texts.toString(), "All apps are up to date" in texts)
        }
    }
}
