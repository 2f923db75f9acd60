package ru.jalnotro.main.feature.profile.presentation

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Program
import stubs.store.StoreServer
import testing.launchHome

/** The profile tab, opened from the home screen's bottom bar while signed out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class ProfileFragmentTest {

    private fun openProfile(server: StoreServer): Activity {
        val activity = launchHome(server)
        Program.tap(activity, "Profile")
        return activity
    }

    @Test
    fun signedOutProfileOffersSignInAndTheMenuWithoutExit() {
        StoreServer.start(0).use { server ->
            val texts = Program.texts(openProfile(server))
            assertTrue(texts.toString(), "Sign in" in texts && "Settings" in texts && "Chat with support" in texts)
            assertFalse(texts.toString(), "Sign out" in texts || "My apps" in texts)
        }
    }

    @Test
    fun settingsRowOpensTheSettingsWithTheThemeNamed() {
        StoreServer.start(0).use { server ->
            val activity = openProfile(server)
            Program.tap(activity, "Settings")
            assertTrue(Program.texts(activity).toString(), "As in the system" in Program.texts(activity))
        }
    }
}
