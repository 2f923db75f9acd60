package start

import android.app.Activity
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.jalnotro.R
import ru.jalnotro.feature.pay.presentation.PayActivity
import stubs.pay.PayServer
import testing.PostingWebView
import testing.SignedInTest
import testing.signedInHome

/**
 * Buying a paid app from the start: the store's pay screen hands its session to the payment SDK, which
 * loads it from the payment stand-in (the SDK's production host setting) and shows its card form; a
 * card entered enables Pay, Pay goes through 3-D Secure, and the unpaid payment comes back to the store.
 * Faster Payments opens the same screen on the session's SBP tool, whose Pay lists the SBP banks.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as StartTest's, so that the sign-in SDK's process-wide singletons start afresh.
@Config(qualifiers = Start.SCREEN, instrumentedPackages = ["start", "stubs.pay"], shadows = [PostingWebView::class])
class PaymentTest : SignedInTest() {
    private val pay = PayServer.start(0)

    @After
    fun stop() {
        pay.close()
    }

    private fun Activity.type(id: Int, text: String) {
        findViewById<EditText>(id).apply { requestFocus() }.setText(text)
        Program.idle(500)
    }

    /** Signed in, buys Quick Notes with the payment type named [method]: the SDK's pay screen on top. */
    private fun buyWith(method: String) {
        Program.pointAt(pay, server)
        signedInHome(server, sso)
        var tries = 0
        while ("Refresh" in Program.texts(Program.top()) && tries++ < 10) Program.tap(Program.top(), "Refresh")
        listOf("Quick Notes", "149 ₽", method).forEach { Program.tap(Program.top(), it) }
    }

    @Test
    fun aCardPaidThrough3dsReachesTheStoreUnpaid() {
        buyWith("Bank card")

        // The SDK's pay screen: the stand-in's order (named by its session), at the app's price, and the new-card form.
        val sdk = Program.top()
        assertTrue(Program.texts(sdk).toString(), Program.texts(sdk).any { it.startsWith("Order ") } && Program.texts(sdk).containsAll(listOf("149,00", "149 ₽")))
        assertTrue(sdk.findViewById<View>(R.id.paySdkRefillInputCardView).isShown)
        val payButton = sdk.findViewById<View>(R.id.paySdkRefillUiButtonPay)
        assertFalse(payButton.isEnabled)
        sdk.type(R.id.paySdkUIKitEditTextCardNumber, "4111111111111111")
        sdk.type(R.id.paySdkUIKitEditTextCardExpireDate, "1230")
        sdk.type(R.id.paySdkUIKitEditTextCardCVC, "123")
        assertTrue(payButton.isEnabled)

        // Pay asks for 3-D Secure: the bank's page (the stand-in's) sends the browser on to the return page, whose
        // script tells the SDK; the SDK confirms the payment, which the stand-in answers in progress (unpaid), and
        // closes with it. The store's pay screen takes it (the SDK's activity result) and tells that the app is paid.
        payButton.performClick()
        var waits = 0
        while (Program.top() !is PayActivity && waits++ < 10) Program.idle()
        val store = Program.top() as PayActivity
        assertFalse(store.viewModel.paymentId.isNullOrEmpty())
        Program.tap(store, "Close")

        // The app counts as bought only once the store's server confirms the order, which its stand-in keeps
        // unpaid: the details show it buying, at its price, with nothing to open or download.
        val texts = Program.texts(Program.top())
        assertTrue(texts.toString(), texts.containsAll(listOf("Quick Notes", "149 ₽", "Buying")))
    }

    @Test
    @Config(instrumentedPackages = ["stubs.sso"]) // joined to the class's list: a sandbox of its own, for a fresh sign-in
    fun fasterPaymentsOpensTheChosenBanksLink() {
        buyWith("Faster Payments")
        // The SDK's pay screen on the session's SBP tool, without the card form; its Pay opens the SBP bank list.
        val sdk = Program.top()
        assertTrue(Program.texts(sdk).toString(), "SBP" in Program.texts(sdk))
        assertFalse(sdk.findViewById<View>(R.id.paySdkRefillInputCardView).isShown)
        Program.tap(sdk, "Pay")
        var waits = 0
        while ("Alfa Bank" !in Program.texts(Program.top()) && waits++ < 10) Program.idle()

        // A bank's tap opens the invoice's payment page (the stand-in's) outside the app, for the bank's app.
        val opened = Program.outside.size
        Program.tap(Program.top(), "Alfa Bank")
        waits = 0
        while (Program.outside.size == opened && waits++ < 10) Program.idle()
        assertTrue(Program.outside.toString(), Program.outside.last().dataString!!.startsWith(pay.baseUrl() + "sbp/"))
    }
}
