package ru.jalnotro.tnps

import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import questionnaire.TnpsEvent
import ru.jalnotro.R
import start.Program
import stubs.tnps.SurveyServer
import testing.SignedInTest
import testing.signedInHome

/**
 * Signed in, the app registers the survey's welcome event on its third launch (none before it),
 * and the poll the survey server answers with opens in the app's web view, its show reported.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the sign-in stand-in's HTTPS
// A sandbox of its own (its own instrumented packages), as StartTest's, so that the sign-in SDK's
// process-wide singletons start afresh.
@Config(instrumentedPackages = ["start", "stubs.tnps"])
class WelcomePollTest : SignedInTest() {
    private val survey = SurveyServer.start(0, TnpsEvent(emptyMap()).id)

    @After
    fun stop() {
        survey.close()
    }

    @Test
    fun theThirdLaunchRegistersTheWelcomeEventAndOpensItsPoll() {
        Program.pointAt(survey)
        Program.online()
        signedInHome(server, sso)
        Program.relaunch()
        Program.idle()
        assertEquals(emptyList<Any>(), survey.events)
        assertEquals(emptyList<String>(), Program.webPages(Program.top()))

        Program.relaunch()
        val end = System.currentTimeMillis() + 20_000
        while ((survey.shows.isEmpty() || pollView()?.url == null) && System.currentTimeMillis() < end) Program.idle(500)
        assertEquals(listOf(TnpsEvent(emptyMap()).id), survey.events.map { it.id })
        val poll = survey.polls.single()
        assertEquals(listOf(poll.id to "SWIPE_OFF"), survey.shows.map { it.id to it.actionType })
        // The page loads (Robolectric's WebView has no engine to report its progress), and shows.
        val web = pollView()!!
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
        Program.idle()
        assertEquals(listOf(poll.url), Program.webPages(Program.top()))
    }

    /** The web view of the poll's dialog, once shown. */
    private fun pollView(): WebView? =
        ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.window?.decorView?.findViewById<WebView>(R.id.wContent) }
}
