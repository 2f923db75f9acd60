package ru.jalnotro.main.feature.about.presentation

import app.model4.JalnoTroVersion
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import start.Program
import stubs.store.StoreServer
import testing.launchHome
import testing.navController

/** The about screen, opened from the profile through the app's navigation. */
@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    @Test
    fun showsTheAppNameAndTheRunningVersionWithItsCode() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            Program.tap(activity, "Profile")
            activity.navController { it.currentDestination?.id == R.id.profileFragment }
                .navigate(R.id.action_profileFragment_to_aboutFragment)
            Program.idle()
            val texts = Program.texts(activity)
            val version = JalnoTroVersion()
            assertTrue(texts.toString(), "JalnoTro" in texts && "${version.versionName} (${version.versionCode})" in texts)
        }
    }
}
