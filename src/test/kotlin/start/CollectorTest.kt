package start

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.analytics.CollectorServer
import testing.SignedInTest
import testing.signedInHome

/**
 * The start's run delivers the app's analytics events to the collector stand-in, through the analytics
 * SDK's stored endPoint: the SDK builds its client (its trust manager on Conscrypt, as on a device).
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as StartTest's, so that the sign-in SDK's and the analytics SDK's process-wide instances start afresh.
@Config(qualifiers = Start.SCREEN, instrumentedPackages = ["start", "stubs.analytics"])
class CollectorTest : SignedInTest() {
    private val collector = CollectorServer.start(0)

    @After
    fun stop() {
        collector.close()
    }

    @Test
    fun theAppsEventsReachTheCollector() {
        Program.pointAt(collector)
        signedInHome(server, sso)

        // Each event the app records goes to the SDK with the user, client id and environment.
        val app = listOf("userId", "mclientID", "environment")
        Program.sendEvents { Program.eventNames(collector).containsAll(app) }
        assertTrue(Program.eventNames(collector).toString(), Program.eventNames(collector).containsAll(app))
    }
}
