package ru.jalnotro.main.feature.support.presentation

import androidx.activity.ComponentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import ru.jalnotro.feature.main.presentation.MainActivity
import start.Program
import start.Start
import testing.SignedInTest
import testing.signedInHome

/** Signed in, the profile's "Chat with support" opens the support chat, which can't connect; Back returns to the profile. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the sign-in stand-in's HTTPS
// A sandbox of its own (a package list no other test names), as StartTest's, so that the sign-in SDK's
// process-wide singletons start afresh; the start's tall screen shows the profile's support row.
@Config(qualifiers = Start.SCREEN, instrumentedPackages = ["start", "ru.eltebex"])
class SupportEltebexActivityTest : SignedInTest() {
    @Test
    fun chatWithSupportOpensTheChatAndBackReturnsToTheProfile() {
        signedInHome(server, sso)
        Program.tap(Program.top(), "Profile")
        Program.tap(Program.top(), "Chat with support")

        val chat = Program.top()
        assertTrue(chat.javaClass.name, chat is SupportEltebexActivity)
        assertTrue(Program.texts(chat).toString(), Program.texts(chat).any { it.startsWith("Can't connect") })

        (chat as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        Program.idle()
        assertTrue(Program.top().javaClass.name, Program.top() is MainActivity)
        assertTrue(Program.texts(Program.top()).toString(), "Chat with support" in Program.texts(Program.top()))
    }
}
