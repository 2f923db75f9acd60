package ru.jalnotro.main.feature.subscriptions.list.presentation

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import ru.jalnotro.R
import start.Program
import start.Start
import testing.SignedInTest
import testing.signedInHome

/**
 * Signed in, a subscription tapped in the profile's list opens its details with the stand-in's plan, price and
 * status; its cancel goes through the pay dialog to the stand-in and back to the details, and Back leads to the
 * list, then the profile.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the sign-in stand-in's HTTPS
// A sandbox of its own, as StartTest's, so that the sign-in SDK's process-wide singletons start afresh.
@Config(qualifiers = Start.SCREEN, instrumentedPackages = ["start", "ru.jalnotro.main.feature.subscriptions"])
class SubscriptionsFragmentTest : SignedInTest() {
    @Test
    fun aTappedSubscriptionOpensItsDetailsWhoseCancelReachesTheStandIn() {
        server.markPaid("o2") // Quick Notes' order: the stand-in then answers its subscription's stored status
        signedInHome(server, sso)
        if ("I agree to receive advertising notifications" in Program.texts(Program.top())) Program.tap(Program.top(), "Close")
        listOf("Profile", "Subscriptions", "Quick Notes").forEach { Program.tap(Program.top(), it) }
        fun shown() = Program.texts(Program.top())
        assertTrue(shown().toString(), shown().containsAll(listOf("Notes Pro (1 month)", "99 ₽", "Active", "Cancel subscription")))

        // The pay dialog in its cancel form: its second button disables the subscription at the stand-in.
        Program.tap(Program.top(), "Cancel subscription")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btCancel).performClick()
        Program.idle()
        assertTrue(shown().toString(), "The subscription is cancelled" in shown())
        Program.tap(Program.top(), "Close")
        assertTrue(shown().toString(), "Will be disabled" in shown() && "Keep the subscription" !in shown())

        val back = (Program.top() as FragmentActivity).onBackPressedDispatcher
        back.onBackPressed()
        Program.idle()
        assertTrue(shown().toString(), "Notes Pro (1 month) 99 ₽" in shown())
        back.onBackPressed()
        Program.idle()
        assertTrue(shown().toString(), "Sign out" in shown())
    }
}
