package ru.jalnotro.main.feature.debug.presentation

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import start.Program
import stubs.store.StoreServer
import testing.launchHome
import testing.navController

/** The debug screen, opened from the profile: its tabs are the server selection and the remote config. */
@RunWith(RobolectricTestRunner::class)
class DebugFragmentTest {

    @Test
    fun showsTheServerSelectionAndRemoteConfigTabs() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            Program.tap(activity, "Profile")
            activity.navController { it.currentDestination?.id == R.id.profileFragment }
                .navigate(R.id.action_profileFragment_to_debugFragment)
            Program.idle()
            val texts = Program.texts(activity)
            assertTrue(texts.toString(), "Server selection" in texts && "Remote config" in texts)
        }
    }
}
