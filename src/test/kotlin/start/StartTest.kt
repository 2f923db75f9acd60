package start

import com.google.gson.JsonParser
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import stubs.sso.SsoServer
import stubs.store.StoreServer

/** The start: the launcher opens the home screen, the user signs in, and the feed shows the stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the sign-in stand-in's HTTPS
@Config(qualifiers = Start.SCREEN)
class StartTest {
    private val server = StoreServer.start(0)
    private val sso = SsoServer.start(0)

    @After
    fun stop() {
        server.close()
        sso.close()
    }

    @Test
    fun signedInTheFeedShowsTheCatalogue() {
        Program.pointAt(server)
        Program.launch(null)
        Program.idle()
        Program.signIn(sso, Program.NUMBER, Program.NAME)
        Program.tap(Program.top(), "Refresh")

        val shown = Program.texts(Program.top())
        val names = JsonParser.parseString(File("stubs/data/catalogue.json").readText()).asJsonObject
            .getAsJsonArray("categories").map { it.asJsonObject["name"].asString }
        assertTrue("shown: $shown", shown.any { it in names })
    }
}
