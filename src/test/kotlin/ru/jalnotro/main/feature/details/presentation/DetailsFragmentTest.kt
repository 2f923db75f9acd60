package ru.jalnotro.main.feature.details.presentation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import start.Program
import stubs.store.StoreServer

/** The details screen, opened through the app's own navigation, shows the stand-in app's title. */
@RunWith(RobolectricTestRunner::class)
class DetailsFragmentTest {

    private fun hosts(fragments: List<Fragment>): List<NavHostFragment> =
        fragments.flatMap { listOfNotNull(it as? NavHostFragment) + hosts(it.childFragmentManager.fragments) }

    @Test
    fun opensTheDetailsOfA1AndShowsItsTitle() {
        StoreServer.start(0).use { server ->
            Program.pointAt(server)
            val activity = Program.launch(null).get() as FragmentActivity
            Program.idle()
            val host = hosts(activity.supportFragmentManager.fragments)
                .first { it.navController.graph.findNode(R.id.nav_details) != null }
            host.navController.navigate(R.id.nav_details, bundleOf("args" to DetailsFragmentArguments("a1", "Torch Light")))
            Program.idle()
            assertTrue(Program.texts(activity).toString(), "Torch Light" in Program.texts(activity))
        }
    }
}
