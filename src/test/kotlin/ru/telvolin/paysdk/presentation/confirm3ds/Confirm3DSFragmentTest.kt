package ru.telvolin.paysdk.presentation.confirm3ds

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.presentation.confirm3ds.view.FingerPrintCallback
import ru.telvolin.paysdk.presentation.confirm3ds.view.WebView3DSecureRedirectCheck
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessCard3DS2
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/**
 * The 3-D Secure screen as the router shows it, with a 3DS2 confirmation: the bank's fingerprint
 * page hands the browser parameters to the proceed call, whose answer is a result (frictionless),
 * the bank's challenge page, or an error.
 */
@RunWith(RobolectricTestRunner::class)
class Confirm3DSFragmentTest : PaySdkTest() {

    private val browserInfo = """{"browserUserAgent":"Robolectric","browserScreenWidth":"1080"}"""

    @Before
    fun setUp() {
        startPaySdk(server, "d1", shown, showsSuccessScreen = true)
        state.sharedData.scenarioType = PaymentScenarioType.PAYMENT
        // The session offers a balance auto-payment, which the 3DS screen registers after paying.
        offerBalanceAutoPayment("d1")
        state.sharedData.paymentProcessConfirmInfo =
            PaymentProcessCard3DS2("t1", server.baseUrl() + "3ds2/method", "method-data")
    }

    private fun launch(): Confirm3DSFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Confirm3DSFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The bank's fingerprint page finishes: its script's result goes to the web view's callback. */
    private fun Confirm3DSFragment.fingerprintDone() {
        FingerPrintCallback(webView!!).onReceiveValue(browserInfo)
    }

    @Test
    fun frictionlessProceedSavesTheResultAndOpensTheResultScreen() {
        val fragment = launch()
        assertEquals(state.sharedData.paymentProcessConfirmInfo, fragment.webView!!.confirmInfo)

        fragment.fingerprintDone()
        idleMainUntil { shown.isNotEmpty() }

        assertEquals(listOf("result"), shown)
        assertEquals(PaymentConfirmStatusType.IN_PROGRESS, state.sharedData.paymentSuccessResult!!.status)
    }

    @Test
    fun challengeOpensTheBankPageAndItsConfirmationPaysThroughTheConfirmCall() {
        server.askChallenge("d1")
        val fragment = launch()
        val webView = fragment.webView!!

        fragment.fingerprintDone()
        idleMainUntil { webView.acsUrl != null }

        assertTrue(webView.acsUrl!!.startsWith(server.baseUrl() + "3ds2/acs/"))
        assertEquals(emptyList<String>(), shown)
        assertNull(state.sharedData.paymentSuccessResult)

        // The challenge page sends the browser on to the confirmation URL and calls the bridge.
        webView.redirectedUrl = server.baseUrl() + "3ds2/confirm"
        WebView3DSecureRedirectCheck(webView).run()
        idleMainUntil { shown.isNotEmpty() }

        assertEquals(listOf("result"), shown)
        assertEquals(PaymentConfirmStatusType.IN_PROGRESS, state.sharedData.paymentSuccessResult!!.status)
    }

    @Test
    fun failedProceedShowsTheErrorAndEndsTheSession() {
        // A card registration proceeds on its own route, which the stand-in refuses.
        state.sharedData.scenarioType = PaymentScenarioType.CARD_REGISTER
        val fragment = launch()

        fragment.fingerprintDone()
        idleMainUntil { ShadowToast.shownToastCount() > 0 }

        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(MTSPaySdk.session)
        assertEquals(emptyList<String>(), shown)
    }
}
