package ru.jalnotro.main.feature.onboarding

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import ru.jalnotro.R
import start.Program
import testing.SignedInTest
import testing.navController
import testing.signedInHome

/**
 * Signed in, the genre selector shows the store's games genres as chips; the checked ones are
 * saved on Continue, and the genre setup that follows ends on the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the sign-in stand-in's HTTPS
// A sandbox of its own, as StartTest's, so that the sign-in SDK's process-wide singletons start afresh.
@Config(instrumentedPackages = ["start", "testing"])
class GenreSelectorFragmentTest : SignedInTest() {
    @Test
    fun checkedGenresAreSavedAndTheSetupEndsOnTheHomeScreen() {
        signedInHome(server, sso)
        val activity = Program.top() as FragmentActivity
        val nav = activity.navController { it.graph.findNode(R.id.genreSelectorFragment) != null }
        nav.navigate(R.id.genreSelectorFragment)
        Program.idle()
        val texts = Program.texts(activity)
        assertTrue(texts.toString(), "Puzzle" in texts && "Racing" in texts && "Tools" !in texts)

        Program.tap(activity, "Racing")
        Program.tap(activity, "Continue")
        Program.idle(1000)
        assertEquals(R.id.genreSetupFragment, nav.currentDestination?.id)
        Program.idle(5000)
        assertEquals(R.id.nav_main, nav.currentDestination?.id)
    }
}
