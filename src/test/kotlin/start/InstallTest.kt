package start

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import ru.jalnotro.R
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import stubs.sso.SsoServer
import stubs.store.StoreServer
import testing.InstallingSessions
import testing.ReadableDownloads
import testing.downloadRequests
import testing.installPackage
import testing.navController
import testing.signedInHome

/**
 * Signed in, on the device's download service and package installer: an app's Download on its
 * details screen downloads and installs it, and ends as Open (its steps between pass as fast as the
 * machine runs, so which of them a look catches varies); a download
 * whose apk the store lacks ends in the app's error; the installed older torch app updates from
 * My apps; a paid app's button opens its payment (the stand-in: unpaid) and downloads nothing.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the sign-in stand-in's HTTPS
// A sandbox of its own, as StartTest's (the sign-in SDK's singletons), with the device's downloads and installs.
@Config(qualifiers = Start.SCREEN, instrumentedPackages = ["start", "ru.jalnotro.product"], shadows = [ReadableDownloads::class, InstallingSessions::class])
class InstallTest {
    /** Taps the details screen's Download, then gathers the texts shown step by step until [end] shows. */
    private fun download(activity: FragmentActivity, end: String): List<String> {
        activity.findViewById<View>(R.id.btnDownload).findViewById<View>(R.id.btnMain).performClick()
        val shown = ArrayList<String>()
        repeat(100) { if (end !in shown) Program.idle(100).also { shown += Program.texts(activity) } }
        return shown
    }

    @Test
    fun anAppDownloadsAndInstallsFromItsDetailsAndAnOlderOneUpdatesFromMyApps() = StoreServer.start(0).use { server ->
        SsoServer.start(0).use { sso ->
            // The device has Torch Light v1, older than the catalogue's v2.
            installPackage(RuntimeEnvironment.getApplication(), "org.example.torch", 1)
            signedInHome(server, sso)
            val activity = Program.top() as FragmentActivity
            val nav = activity.navController { it.graph.findNode(R.id.nav_details) != null }

            nav.navigate(R.id.nav_details, bundleOf("args" to DetailsFragmentArguments("a4", "Word Tutor")))
            Program.idle()
            val shown = download(activity, "Open")
            assertTrue(shown.toString(), "Open" in shown)

            server.dropApk("a6v1")
            nav.navigate(R.id.nav_details, bundleOf("args" to DetailsFragmentArguments("a6", "Math Steps")))
            Program.idle()
            val failed = "Could not download Math Steps Something went wrong"
            assertTrue(failed in download(activity, failed))

            nav.navigate(R.id.nav_my_apps)
            Program.idle()
            assertTrue(Program.texts(activity).toString(), "Torch Light" in Program.texts(activity))
            Program.tap(activity, "Update")
            assertTrue(Program.texts(activity).toString(), "All apps are up to date" in Program.texts(activity))

            nav.navigate(R.id.nav_details, bundleOf("args" to DetailsFragmentArguments("a5", "Star Atlas")))
            Program.idle()
            val paying = download(activity, "Choose a payment method")
            assertTrue(paying.toString(), "Choose a payment method" in paying && downloadRequests(activity).none { "a5v1" in it.uri.toString() })
        }
    }
}
