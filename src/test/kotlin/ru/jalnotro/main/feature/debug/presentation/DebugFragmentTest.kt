package ru.jalnotro.main.feature.debug.presentation

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.jalnotro.R
import start.Program
import start.Start
import stubs.store.StoreServer
import testing.launchHome
import testing.navController

/** The debug screen, opened from the profile: its tabs are the server selection and the remote config. */
@RunWith(RobolectricTestRunner::class)
class DebugFragmentTest {

    /** Launches the home screen and opens the debug screen from the profile. */
    private fun openDebug(server: StoreServer) = launchHome(server).also { activity ->
        Program.tap(activity, "Profile")
        activity.navController { it.currentDestination?.id == R.id.profileFragment }
            .navigate(R.id.action_profileFragment_to_debugFragment)
        Program.idle()
    }

    @Test
    fun showsTheServerSelectionAndRemoteConfigTabs() {
        StoreServer.start(0).use { server ->
            val activity = openDebug(server)
            val texts = Program.texts(activity)
            assertTrue(texts.toString(), "Server selection" in texts && "Remote config" in texts)
        }
    }

    @Test
    @Config(qualifiers = Start.SCREEN) // tall enough to show every row
    fun aNumberRowBoundToTheOtherNumberKeepsEachValue() {
        StoreServer.start(0).use { server ->
            val activity = openDebug(server)
            Program.tap(activity, "Remote config")
            val rows = activity.findViewById<RecyclerView>(R.id.rvContent)
            val overrideSwitch = activity.findViewById<View>(R.id.swEnableOverride)
            // Editing is turned on, then the timeout row's holder shows the SDK version's item, as a
            // scrolled list reuses a row, and the user enters a version there.
            overrideSwitch.performClick()
            Program.idle()
            val reused = rows.findViewHolderForAdapterPosition(3) as DelegateViewHolder
            (rows.adapter as DelegateListAdapter).onBindViewHolder(reused, 2)
            reused.itemView.findViewById<EditText>(R.id.valueInput).setText("40")
            // Turning editing off rebuilds the rows from the values kept: the timeout stays 0.
            overrideSwitch.performClick()
            Program.idle()
            val texts = Program.texts(activity)
            assertTrue(texts.toString(), "40" in texts && "0" in texts)
        }
    }
}
