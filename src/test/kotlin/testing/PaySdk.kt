package testing

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import app.payment.navigation.SdkSession
import org.junit.After
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentType
import ru.telvolin.paysdk.presentation.model.internal.AvailableAutoPayments
import ru.telvolin.paysdkcore.domain.model.simple.refill.RefillScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPaySessionOptions
import ru.telvolin.paysdk.domain.usecase.ShareDataEventHandler
import ru.telvolin.paysdkcore.data.network.NetworkConfig
import stubs.pay.PayServer

/**
 * Points the payment SDK at the stand-in as its host does (stage setting, init options with the
 * session id, the shared-data handler) and puts a session that records the screens asked for in
 * place of the activity's router.
 */
fun startPaySdk(server: PayServer, sessionId: String, shown: MutableList<String>, showsSuccessScreen: Boolean = false) {
    MTSPaySdk.reset()
    MTSPaySdk.setEnvironment(NetworkConfig.StageNetworkConfig(server.baseUrl()))
    val state = MTSPaySdk.getInstance().shareDataRepository
    state.initOptions = MTSPayInitOptions(showsSuccessScreen = showsSuccessScreen, sessionOptions = MTSPaySessionOptions(sessionId))
    MTSPaySdk.useCase = ShareDataEventHandler(state)
    MTSPaySdk.session = RecordingSession(shown)
}

/**
 * Base of the pay view-model tests: the payment stand-in, the screens the SDK asks for, the store
 * that holds the view models (their requests end with them) and the SDK's session state.
 */
abstract class PaySdkTest {
    protected val server: PayServer = PayServer.start(0)
    protected val shown = mutableListOf<String>()
    protected val store = ViewModelStore()
    protected val state get() = MTSPaySdk.getInstance().shareDataRepository

    @After
    fun stopPaySdk() {
        store.clear()
        MTSPaySdk.reset()
        server.close()
    }

    /** A refill [orderId] whose session offers a balance auto-payment, which the confirming screens register after paying. */
    protected fun offerBalanceAutoPayment(orderId: String) {
        state.sharedData.simpleRefillInit = SimpleRefillInit(orderId, 600, null, RefillScenarioType.REFILL)
        state.sharedData.availableAutoPayments = AvailableAutoPayments(
            AutoPaymentType.BALANCE, true,
            linkedMapOf(
                AutoPaymentType.BALANCE to AutoPaymentParams.Balance(
                    null, null, null, null, BigDecimal("100"), BigDecimal("300"), BigDecimal("3000"), false,
                ),
            ),
        )
    }
}

/** Runs the main looper until [done] holds or ten seconds pass (the SDK's requests run on rx's io threads). */
fun idleMainUntil(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Records each screen the SDK asks its session to show. */
class RecordingSession(private val shown: MutableList<String>) : SdkSession {
    override val currentTag: String? get() = shown.lastOrNull()
    override fun showPaymentTools() { shown += "tools" }
    override fun showConfirm3DSecure() { shown += "3ds" }
    override fun showWidgetInit() { shown += "widget" }
    override fun showCheck() { shown += "check" }
    override fun showLewisRefill() { shown += "lewis" }
    override fun showContacts() { shown += "contacts" }
    override fun showPay() { shown += "pay" }
    override fun showOtp() { shown += "otp" }
    override fun showAutoPayment() { shown += "autopayment" }
    override fun showResultPay() { shown += "result" }
    override fun showServiceBill() { shown += "bill" }
    override fun showServiceRoot() { shown += "service" }
    override fun showScanCard() { shown += "scan" }
    override fun showSbpPay() { shown += "sbp" }
    override fun showSbpStatusPay() { shown += "sbpstatus" }
    override fun showSimpleInit() { shown += "init" }
    override fun showTopUpLewisStatusPay() { shown += "topup" }
    override fun showStatusPay() { shown += "status" }
}

/** Starts a plain activity and shows [fragment] in it, as the SDK's activity hosts its screens. */
fun hostFragment(fragment: androidx.fragment.app.Fragment): org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> =
    org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().also {
        it.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }
