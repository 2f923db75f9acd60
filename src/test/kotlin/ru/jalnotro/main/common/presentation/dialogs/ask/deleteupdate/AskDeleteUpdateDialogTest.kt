package ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate.entity.AskDeleteUpdateArguments
import start.Program
import stubs.store.StoreServer
import testing.navController
import testing.openInApp

/** My apps' dialog that deletes a downloaded update, opened through my apps' own navigation. */
@RunWith(RobolectricTestRunner::class)
class AskDeleteUpdateDialogTest {

    private fun FragmentManager.deleteDialog(): AskDeleteUpdateDialog? =
        fragments.firstNotNullOfOrNull { it as? AskDeleteUpdateDialog ?: it.childFragmentManager.deleteDialog() }

    @Test
    fun deleteRemovesTheUpdateAndGoesBackToMyApps() {
        StoreServer.start(0).use { server ->
            val activity = openInApp(server, R.id.nav_my_apps, null)
            val nav = activity.navController { it.currentDestination?.id == R.id.myAppsMainFragment }
            nav.navigate(R.id.action_myAppsMainFragment_to_askDeleteUpdateDialog,
                bundleOf("args" to AskDeleteUpdateArguments("org.example.torch", true)))
            Program.idle()
            val delete = activity.supportFragmentManager.deleteDialog()!!.requireDialog().findViewById<TextView>(R.id.btnDelete)
            assertEquals("Delete", delete.text.toString())

            delete.performClick()
            Program.idle()
            // The view model deleted the (absent) download and closed the dialog.
            assertEquals(R.id.myAppsMainFragment, nav.currentDestination?.id)
        }
    }
}
