package ru.telvolin.paysdk.presentation.sbp

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.model.internal.SbpStateFlow
import ru.telvolin.paysdk.presentation.sbp.pay.SBPPayFragment
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkuikit.PaySdkUiKitSearch
import sbp.banks.ui.SbpBanksAdapter
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The SBP pay screen as the router shows it: the stand-in's banks, the search, a bank's app and the way back. */
@RunWith(RobolectricTestRunner::class)
class SBPPayFragmentTest : PaySdkTest() {

    private lateinit var host: ActivityController<FragmentActivity>

    @Before
    fun setUp() {
        startPaySdk(server, "s1", shown)
        state.sharedData.scenarioType = PaymentScenarioType.PAYMENT
    }

    private fun launch(): View {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = SBPPayFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleMainUntil { banks().isNotEmpty() }
        return fragment.requireView()
    }

    private fun banks(): List<String?> {
        val list = host.get().findViewById<RecyclerView>(R.id.paySdkSbpPayRecyclerViewBanks) ?: return emptyList()
        return (list.adapter as SbpBanksAdapter).currentList.map { it.name }
    }

    @Test
    fun chosenBanksAppOpensTheInvoiceAndComingBackShowsTheStatus() {
        val view = launch()
        // The bank holding the payer's SBP token is not offered.
        assertEquals(listOf("Alfa Bank", "Sova Bank"), banks())

        val list = view.findViewById<RecyclerView>(R.id.paySdkSbpPayRecyclerViewBanks)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        idleMainUntil { shadowOf(host.get()).peekNextStartedActivity() != null }

        val started = shadowOf(host.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.startsWith(server.baseUrl() + "sbp/"))
        assertEquals("Alfa Bank", state.sharedData.selectedBankName)
        assertEquals(SbpStateFlow.OPEN_APP, state.sharedData.sbpStateFlow)

        // Back from the bank's app: the payment's status screen follows.
        host.pause().resume()
        assertEquals(listOf("sbpstatus"), shown)
    }

    @Test
    fun searchKeepsMatchingBanksAndNoMatchShowsNotFoundWithoutRetry() {
        val view = launch()
        val search = view.findViewById<PaySdkUiKitSearch>(R.id.paySdkSbpPaySearch)

        search.onCompleteTextChanged!!("SOVA")
        idleMainUntil { banks().size == 1 }
        assertEquals(listOf("Sova Bank"), banks())

        search.onCompleteTextChanged!!("nobank")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.paySdkSbpPayEmptyView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.paySdkSbpPayButtonShowAllBanks).visibility)
        assertEquals(
            view.context.getString(R.string.mts_pay_ui_sbp_pay_fragment_bank_not_found),
            view.findViewById<TextView>(R.id.paySdkSbpPayTextViewBankNotFound).text.toString(),
        )
    }
}
