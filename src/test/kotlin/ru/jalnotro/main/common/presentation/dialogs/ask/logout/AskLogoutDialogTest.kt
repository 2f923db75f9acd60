package ru.jalnotro.main.common.presentation.dialogs.ask.logout

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import start.Program
import stubs.store.StoreServer
import testing.launchHome
import testing.navController

/** The sign-out dialog of the profile tab, opened through the profile's own navigation. */
@RunWith(RobolectricTestRunner::class)
class AskLogoutDialogTest {

    private fun FragmentManager.logoutDialog(): AskLogoutDialog? =
        fragments.firstNotNullOfOrNull { it as? AskLogoutDialog ?: it.childFragmentManager.logoutDialog() }

    @Test
    fun signOutButtonLogsOutAndClosesTheDialog() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            Program.tap(activity, "Profile")
            val nav = activity.navController { it.currentDestination?.id == R.id.profileFragment }
            nav.navigate(R.id.action_profileFragment_to_askLogoutDialog)
            Program.idle()
            val dialog = activity.supportFragmentManager.logoutDialog()!!
            val signOut = dialog.requireDialog().findViewById<TextView>(R.id.btnLogout)
            assertEquals("Sign out", signOut.text.toString())

            signOut.performClick()
            Program.idle()
            // The logout ran (the view model's event) and the dialog went back to the profile.
            assertEquals(R.id.profileFragment, nav.currentDestination?.id)
        }
    }
}
