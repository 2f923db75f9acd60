package app.cardscan

import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import app.listeners.CardScanSaver
import app.nfc.CardData
import app.nfc.NfcEvent
import app.nfc.NfcForegroundController
import com.github.devnied.emvnfccard.model.EmvTrack2
import java.util.GregorianCalendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import ru.jalnotro.R
import ru.telvolin.nfccardreader.nfccardreaderlib.enums.EmvCardScheme
import ru.telvolin.nfccardreader.nfccardreaderlib.model.EmvCard
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import testing.PaySdkTest
import testing.hostFragment
import testing.idleMainUntil
import testing.startPaySdk

/** The pay SDK's NFC scan page over Robolectric's NFC adapter, opened from the payment tools of the payment stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScanNfcFragmentTest : PaySdkTest() {

    @Before
    fun setUp() {
        startPaySdk(server, "nfc1", shown)
        PaymentToolsUseCaseImpl(state, MTSPaySdk.getInstance().getRepository()).observeTools().blockingFirst()
    }

    @After
    fun dropController() {
        NfcForegroundController.instance = null
    }

    private fun card(number: String, scheme: EmvCardScheme) = EmvCard().apply {
        type = scheme
        track2 = EmvTrack2().apply {
            cardNumber = number
            expireDate = GregorianCalendar(2028, 6, 31).time
        }
    }

    /** The page on a device whose NFC is there but off. */
    private fun launch(): ActivityController<FragmentActivity> {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        return hostFragment(ScanNfcFragment())
    }

    @Test
    fun nfcOffAsksToTurnItOnAndACardReadFillsThePaymentAndShowsTheTools() {
        val host = launch()
        val activity = host.get()
        val title = activity.findViewById<TextView>(R.id.paySdkMtsPayTextViewTitle)
        val settings = activity.findViewById<View>(R.id.paySdkMtsPayButtonOpenNfcSettings)
        assertEquals(activity.getString(R.string.pay_sdk_mts_pay_fragment_scan_nfc_turn_on), title.text.toString())
        assertEquals(View.VISIBLE, settings.visibility)

        val adapter = NfcAdapter.getDefaultAdapter(activity)
        shadowOf(adapter).setEnabled(true)
        host.pause().resume()
        assertSame(activity, shadowOf(adapter).enabledActivity)
        assertEquals(activity.getString(R.string.pay_sdk_mts_pay_fragment_scan_nfc_ready), title.text.toString())
        assertEquals(View.GONE, settings.visibility)

        NfcForegroundController.getInstance().session!!.listener!!.onEvent(
            NfcEvent.CardDetected(CardData(card("4111111111111111", EmvCardScheme.VISA)))
        )
        shadowOf(Looper.getMainLooper()).idle()
        val scanned = state.paymentToolsFlowData!!.emvCardData!!
        assertEquals("4111 1111 1111 1111", scanned.cardNumber)
        assertEquals("07/28", scanned.cardExpireDate)
        assertEquals(listOf("tools"), shown)
    }

    /** The NFC service fires the foreground dispatch's intent with a tag of [tech]; gives the text of the toast that follows. */
    private fun toastAfterTag(tech: Int): String {
        val host = launch()
        val adapter = NfcAdapter.getDefaultAdapter(host.get())
        shadowOf(adapter).setEnabled(true)
        host.pause().resume()

        val tag = Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(tech), arrayOf(Bundle()), 0L)
        shadowOf(adapter).intent.send(host.get(), 0, Intent().putExtra(NfcAdapter.EXTRA_TAG, tag))
        idleMainUntil { ShadowToast.shownToastCount() > 0 }

        return ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.paySdkUiKitToastTextViewMessage).text.toString()
    }

    private val readError get() = RuntimeEnvironment.getApplication().getString(R.string.pay_sdk_mts_pay_fragment_scan_nfc_error)

    @Test
    fun aCardThatDoesNotAnswerShowsTheReadError() {
        // An IsoDep tag that answers nothing.
        assertEquals(readError, toastAfterTag(TagTechnology.ISO_DEP))
        assertNull(state.paymentToolsFlowData!!.emvCardData)
        assertEquals(emptyList<String>(), shown)
    }

    @Test
    fun aTagWithoutIsoDepShowsTheReadError() {
        // A plain NFC-A tag, such as a transit pass, has no IsoDep to read a card from.
        assertEquals(readError, toastAfterTag(TagTechnology.NFC_A))
    }

    @Test
    fun readNumberIsGroupedByItsSchemeAndANumberlessCardGivesThePlaceholderOrNothing() {
        val presenter = CardScanPresenter(CardScanSaver(state), MTSPaySdk.getInstance().getUseCase())
        fun read(card: EmvCard?): Pair<String, String> {
            presenter.onCardRead(CardData(card))
            return state.paymentToolsFlowData!!.emvCardData!!.let { it.cardNumber to it.cardExpireDate }
        }

        assertEquals("3782 822463 10005" to "07/28", read(card("378282246310005", EmvCardScheme.AMERICAN_EXPRESS)))
        assertEquals("5555 5555 5555 4444" to "07/28", read(card("5555555555554444", EmvCardScheme.MASTER_CARD)))
        assertEquals("0000 0000 0000 0000" to "07/28", read(card("   ", EmvCardScheme.VISA)))
        assertEquals("" to "", read(null))
    }
}
