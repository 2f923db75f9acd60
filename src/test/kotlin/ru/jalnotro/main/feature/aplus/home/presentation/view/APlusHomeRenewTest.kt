package ru.jalnotro.main.feature.aplus.home.presentation.view

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.jalnotro.R
import ru.jalnotro.feature.pay.presentation.PayActivity
import start.Program
import start.Start
import testing.SignedInTest
import testing.signedInHome

/** Signed in, the A+ tab's button for the user's suspended plan opens the subscription pay dialog with the plan,
 * whose pay button starts the pay screen. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as StartTest's, so that the sign-in SDK's process-wide singletons start afresh.
@Config(qualifiers = Start.SCREEN, instrumentedPackages = ["start", "ru.jalnotro.main.feature.aplus"])
class APlusHomeRenewTest : SignedInTest() {
    @Test
    fun renewTheSubscriptionOpensThePayDialog() {
        signedInHome(server, sso)
        Program.tap(Program.top(), "A+")
        Program.tap(Program.top(), "Renew the subscription")
        val texts = Program.texts(Program.top())
        assertTrue(texts.toString(), texts.containsAll(listOf("A+ Family", "Pay for the subscription")))

        // Its pay button hands the plan's unpaid order to the pay screen.
        val main = Program.top()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btPay).performClick()
        Program.idle()
        assertEquals(PayActivity::class.java.name, shadowOf(main).nextStartedActivityForResult?.intent?.component?.className)
    }
}
