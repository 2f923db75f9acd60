package ru.jalnotro.main.feature.about.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.model4.JalnoTroVersion
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import start.Program
import stubs.store.StoreServer

/** The about screen, opened from the profile through the app's navigation. */
@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    private fun hosts(fragments: List<Fragment>): List<NavHostFragment> =
        fragments.flatMap { listOfNotNull(it as? NavHostFragment) + hosts(it.childFragmentManager.fragments) }

    @Test
    fun showsTheAppNameAndTheRunningVersionWithItsCode() {
        StoreServer.start(0).use { server ->
            Program.pointAt(server)
            val activity = Program.launch(null).get() as FragmentActivity
            Program.idle()
            Program.tap(activity, "Profile")
            hosts(activity.supportFragmentManager.fragments)
                .first { it.navController.currentDestination?.id == R.id.profileFragment }
                .navController.navigate(R.id.action_profileFragment_to_aboutFragment)
            Program.idle()
            val texts = Program.texts(activity)
            val version = JalnoTroVersion()
            assertTrue(texts.toString(), "JalnoTro" in texts && "${version.versionName} (${version.versionCode})" in texts)
        }
    }
}
