package ru.jalnotro.main.feature.settings.presentation

import android.app.Activity
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination.Companion.hierarchy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.jalnotro.R
import start.Program
import stubs.store.StoreServer
import testing.launchHome
import testing.navController

/** The settings screen, opened from the profile tab while signed out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class SettingsFragmentTest {

    private fun switches(activity: Activity): List<CompoundButton> {
        val found = ArrayList<CompoundButton>()
        fun walk(v: View) {
            if (v.id == R.id.sValue && v is CompoundButton) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    @Test
    fun signedOutSettingsShowTheAccountsChoicesAndAChangeAsksToSignIn() {
        StoreServer.start(0).use { server ->
            val activity: FragmentActivity = launchHome(server)
            Program.tap(activity, "Profile")
            Program.tap(activity, "Settings")
            val texts = Program.texts(activity)
            assertFalse(texts.toString(), "Something went wrong. Refresh the page" in texts)
            assertTrue(texts.toString(), texts.containsAll(listOf("Promotions", "Wi-Fi only", "Update the store")))
            assertEquals(listOf(true, true, true), switches(activity).map { it.isChecked && it.isEnabled })

            // Changing a choice signed out asks to sign in first.
            switches(activity)[1].performClick()
            Program.idle()
            activity.navController { nav -> nav.currentDestination!!.hierarchy.any { it.id == R.id.nav_ask_login } }

            // Closing the sign-in request leaves the choice as the account has it.
            Program.tap(activity, "Close")
            assertEquals(listOf(true, true, true), switches(activity).map { it.isChecked })
        }
    }

    @Test
    fun notificationsOffShowTheBannerTitleAboveItsDescription() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            .setNotificationsEnabled(false)
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            Program.tap(activity, "Profile")
            Program.tap(activity, "Settings")
            val texts = Program.texts(activity)
            val title = texts.indexOf("Notifications are off")
            assertTrue(texts.toString(), title >= 0)
            assertEquals(
                listOf("Notifications are off", "Turn on notifications to hear about updates and promotions", "Allow"),
                texts.subList(title, title + 3),
            )
        }
    }

    @Test
    fun themeRowOpensTheThemeChoicesNamed() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            Program.tap(activity, "Profile")
            Program.tap(activity, "Settings")
            Program.tap(activity, "Theme")
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            val names = ArrayList<String>()
            fun walk(v: View) {
                if (v is TextView && v.isShown) names += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(sheet)
            assertTrue(names.toString(), names.containsAll(listOf("Light", "Dark", "As in the system")))
        }
    }
}
