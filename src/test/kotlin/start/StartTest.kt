package start

import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testing.SignedInTest
import testing.signedInHome

/** The start: the launcher opens the home screen, the user signs in, the feed shows the stand-in's catalogue and the profile the user. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.ON) // TLS as on a device (Conscrypt), the sign-in stand-in's HTTPS too
// Its own sandbox (instrumentedPackages gives it its own class loader), so that the sign-in SDK's
// process-wide singletons (its account manager and account store) start afresh, as in a new process.
@Config(qualifiers = Start.SCREEN, instrumentedPackages = ["start"])
class StartTest : SignedInTest() {
    @Test
    fun signedInTheFeedShowsTheCatalogue() {
        signedInHome(server, sso)
        val names = JsonParser.parseString(File("stubs/data/catalogue.json").readText()).asJsonObject
            .getAsJsonArray("categories").map { it.asJsonObject["name"].asString }
        // The feed failed while signed out; its Refresh loads it again once the token is stored.
        var tries = 0
        while ("Refresh" in Program.texts(Program.top()) && tries++ < 10) Program.tap(Program.top(), "Refresh")

        val shown = Program.texts(Program.top())
        assertTrue("shown: $shown", shown.any { it in names })
        // The profile shows the signed-in user (the stand-in's alias) and offers to sign out.
        Program.tap(Program.top(), "Profile")
        assertTrue(Program.texts(Program.top()).toString(), Program.texts(Program.top()).containsAll(listOf("tester", "Sign out")))
    }
}
