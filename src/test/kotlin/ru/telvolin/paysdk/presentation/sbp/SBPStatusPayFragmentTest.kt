package ru.telvolin.paysdk.presentation.sbp

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.model.internal.SbpStateFlow
import ru.telvolin.paysdk.presentation.sbp.status.SBPStatusPayFragment
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import testing.PaySdkTest
import testing.hostFragment
import testing.idleMainUntil
import testing.startPaySdk

/** The SBP status screen as the router shows it, polling the stand-in's invoice status. */
@RunWith(RobolectricTestRunner::class)
class SBPStatusPayFragmentTest : PaySdkTest() {

    private lateinit var host: ActivityController<FragmentActivity>

    @Before
    fun setUp() {
        startPaySdk(server, "s1", shown)
        state.sharedData.scenarioType = PaymentScenarioType.PAYMENT
    }

    /** The screen polls the invoice status each second until it is gone; a poll left running writes its errors into the next test's session. */
    @After
    fun closeHost() {
        if (::host.isInitialized) host.pause().stop().destroy()
    }

    private fun launch(): View = SBPStatusPayFragment().also { host = hostFragment(it) }.requireView()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun waitsForTheBankThenClosesWithTheResultOncePaid() {
        val view = launch()
        assertEquals(view.context.getString(R.string.pay_sdk_mts_pay_sbp_fragment_subtitle), text(view, R.id.paySdkMtsPayTextViewSubTitle))

        // The bottom button checks the payment's status.
        view.findViewById<View>(R.id.paySdkMtsPayButtonBottom).performClick()
        assertEquals(listOf("status"), shown)

        server.markPaid("s1")
        idleMainUntil { host.get().isFinishing }
        assertTrue(host.get().isFinishing)
        assertEquals(399, shadowOf(host.get()).resultCode)
    }

    @Test
    fun noBankAppSendsBackToTheBankList() {
        state.sharedData.sbpStateFlow = SbpStateFlow.APP_NOT_INSTALLED
        val view = launch()
        assertEquals(view.context.getString(R.string.pay_sdk_mts_pay_sbp_app_not_found_title), text(view, R.id.paySdkMtsPayTextViewTitle))
        assertEquals(View.GONE, view.findViewById<View>(R.id.paySdkMtsPayButtonRepeatOpenLink).visibility)

        view.findViewById<View>(R.id.paySdkMtsPayButtonBottom).performClick()
        assertEquals(listOf("sbp"), shown)
    }
}
