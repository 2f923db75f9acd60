package ru.jalnotro.main.feature.myapps.main.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import start.Program
import stubs.store.StoreServer

/** My apps, opened through the app's navigation with no app of the store installed. */
@RunWith(RobolectricTestRunner::class)
class MyAppsMainFragmentTest {

    private fun hosts(fragments: List<Fragment>): List<NavHostFragment> =
        fragments.flatMap { listOfNotNull(it as? NavHostFragment) + hosts(it.childFragmentManager.fragments) }

    @Test
    fun opensOnTheUpdatesTabAndSaysEveryAppIsUpToDate() {
        StoreServer.start(0).use { server ->
            Program.pointAt(server)
            val activity = Program.launch(null).get() as FragmentActivity
            Program.idle()
            hosts(activity.supportFragmentManager.fragments)
                .first { it.navController.graph.findNode(R.id.nav_my_apps) != null }
                .navController.navigate(R.id.nav_my_apps)
            Program.idle()
            val texts = Program.texts(activity)
            assertTrue(texts.toString(), "Updates" in texts && "Downloaded" in texts)
            assertTrue(texts.toString(), "All apps are up to date" in texts)
        }
    }
}
