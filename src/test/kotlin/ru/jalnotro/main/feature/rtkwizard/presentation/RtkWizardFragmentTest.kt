package ru.jalnotro.main.feature.rtkwizard.presentation

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import start.Program
import stubs.store.StoreServer
import testing.navController
import testing.openInApp

/** The RTK wizard, opened through the app's navigation: its close button skips sign-in for the RTK article. */
@RunWith(RobolectricTestRunner::class)
class RtkWizardFragmentTest {

    @Test
    fun closingTheWizardOpensTheArticle() {
        StoreServer.start(0).use { server ->
            val activity = openInApp(server, R.id.nav_rtk_wizard, null)
            val navController = activity.navController { it.graph.findNode(R.id.nav_rtk_wizard) != null }
            assertEquals(R.id.rtkWizardFragment, navController.currentDestination?.id)

            activity.findViewById<View>(R.id.ivClose).performClick()
            Program.idle()
            assertEquals(R.id.articleFragment, navController.currentDestination?.id)
        }
    }
}
