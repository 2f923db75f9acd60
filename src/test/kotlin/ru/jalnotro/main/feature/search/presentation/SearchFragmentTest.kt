package ru.jalnotro.main.feature.search.presentation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import ru.jalnotro.views.presentation.views.search.BazarSearchView
import start.Program
import stubs.store.StoreServer

/** The search screen, opened through the app's navigation: popular apps, the typed text searched, back to the start page. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    private fun hosts(fragments: List<Fragment>): List<NavHostFragment> =
        fragments.flatMap { listOfNotNull(it as? NavHostFragment) + hosts(it.childFragmentManager.fragments) }

    private fun searchView(v: View): BazarSearchView? =
        v as? BazarSearchView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { searchView(g.getChildAt(it)) } }

    @Test
    fun popularAppsThenTypedTextThenBack() {
        StoreServer.start(0).use { server ->
            Program.pointAt(server)
            val activity = Program.launch(null).get() as FragmentActivity
            Program.idle()
            hosts(activity.supportFragmentManager.fragments)
                .first { it.navController.graph.findNode(R.id.nav_home_search) != null }
                .navController.navigate(R.id.nav_home_search)
            Program.idle()
            val search = searchView(activity.window.decorView)!!
            // The start page: the stand-in's popular apps.
            assertTrue(Program.texts(activity).toString(), "Torch Light" in Program.texts(activity))

            // The typed text is searched once it settles (the filter chips take the popular apps'
            // place). Signed out, the graph's search client (id 2, which asks for a signed-in user)
            // refuses it, and the screen offers to refresh.
            search.text = "rally"
            Program.idle()
            val found = Program.texts(activity)
            assertTrue(found.toString(), "All" in found && "Torch Light" !in found)
            assertTrue(found.toString(), "Something went wrong. Refresh the page" in found && "Refresh" in found)

            // Clearing the text goes back to the start page.
            search.text = ""
            Program.idle()
            assertTrue(Program.texts(activity).toString(), "Torch Light" in Program.texts(activity))
        }
    }
}
