package ru.jalnotro.main.common.presentation.dialogs.ask.permission

import android.view.View
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import start.Program
import stubs.store.StoreServer
import testing.launchHome

/** The home screen's dialog that asks for the system permissions the store needs. */
@RunWith(RobolectricTestRunner::class)
class AskPermissionDialogTest {

    @Test
    fun agreeAsksForTheFirstPermissionStillNeededAndCloses() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            AskPermissionDialog().show(activity.supportFragmentManager, "permissions")
            Program.idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("permissions") as AskPermissionDialog
            // No vendor permission editor here (not MIUI): nothing is still needed, so agreeing only closes.
            dialog.requireDialog().findViewById<View>(R.id.bAgree).performClick()
            Program.idle()
            assertNull(activity.supportFragmentManager.findFragmentByTag("permissions"))
        }
    }
}
