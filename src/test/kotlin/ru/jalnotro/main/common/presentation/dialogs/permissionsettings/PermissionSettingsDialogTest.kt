package ru.jalnotro.main.common.presentation.dialogs.permissionsettings

import android.os.Bundle
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import start.Program
import stubs.store.StoreServer
import testing.launchHome
import testing.navController

/** The permission settings sheet of the app's graph: the user's choice goes back with the data it was opened with. */
@RunWith(RobolectricTestRunner::class)
class PermissionSettingsDialogTest {

    @Test
    fun openSendsItsChoiceWithTheDataAndCloses() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            val nav = activity.navController { it.graph.findNode(R.id.nav_permission_settings) != null }
            nav.navigate(R.id.nav_permission_settings, bundleOf(PermissionSettingsDialog.KEY_DATA to bundleOf("app" to "a1")))
            Program.idle()
            val dialog = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<PermissionSettingsDialog>().single()
            var result: Bundle? = null
            dialog.parentFragmentManager.setFragmentResultListener(PermissionSettingsDialog.KEY_REQUEST, activity) { _, b -> result = b }

            Program.tap(activity, "Settings")
            Program.idle()
            assertEquals(PermissionSettingsDialog.Action.OPEN.ordinal, result!!.getInt(PermissionSettingsDialog.KEY_RESULT))
            assertEquals("a1", result!!.getBundle(PermissionSettingsDialog.KEY_DATA)!!.getString("app"))
            assertEquals(R.id.nav_main, nav.currentDestination?.id)
        }
    }
}
