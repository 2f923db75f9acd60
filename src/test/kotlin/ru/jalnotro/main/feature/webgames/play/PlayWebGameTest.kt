package ru.jalnotro.main.feature.webgames.play

import android.webkit.WebView
import androidx.activity.ComponentActivity
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import ru.jalnotro.R
import start.Program
import testing.SignedInTest
import testing.signedInHome
import webview.bridge.WebViewCallbacks

/**
 * Signed in, a web game tapped in the Games tab plays in its own screen, on the page the store gives;
 * the page's close and the back key return to the catalogue, and a game played for 10 s is listed
 * under the played games.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the sign-in stand-in's HTTPS
// A sandbox of its own (its own instrumented packages), as StartTest's, so that the sign-in SDK's
// process-wide singletons start afresh.
@Config(instrumentedPackages = ["start", "org.chromium.support_lib_glue"])
class PlayWebGameTest : SignedInTest() {
    @Test
    fun aWebGameFromTheGamesTabPlaysAndIsListedAsPlayed() {
        signedInHome(server, sso)
        val catalogue = Program.top()
        Program.tap(catalogue, "Games")
        Program.tap(catalogue, "Cards")
        Program.tap(catalogue, "Solitaire")
        val game = Program.top()
        assertNotSame(catalogue, game)
        assertEquals(listOf(server.baseUrl() + "/games/w3/"), Program.webPages(game))

        // The page closes itself through its "client" object, which the WebView calls on its bridge thread.
        Program.idle(11000)
        val client = shadowOf(game.findViewById<WebView>(R.id.wContent)).getJavascriptInterface("client") as WebViewCallbacks
        thread { client.close() }.join()
        Program.idle()
        assertTrue(game.isFinishing)
        Program.tap(catalogue, "Arcade")
        assertTrue(Program.texts(catalogue).toString(), Program.texts(catalogue).containsAll(listOf("Played games", "Solitaire")))

        Program.tap(catalogue, "Solitaire")
        val again = Program.top() as ComponentActivity
        again.onBackPressedDispatcher.onBackPressed()
        Program.idle()
        assertTrue(again.isFinishing)
        assertEquals(catalogue, Program.top())
    }
}
