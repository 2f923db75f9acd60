package ru.telvolin.paysdk

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import app.domain.price.setValue
import event.PayEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import pay.data.PayData
import ru.jalnotro.R
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.feature.pay.presentation.PayActivity
import ru.jalnotro.feature.pay.presentation.entity.PayActivityArguments
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.MTSPayResultType
import ru.telvolin.paysdk.contracts.MTSPaySessionOptions
import ru.telvolin.paysdk.presentation.init.SimpleInitFragment
import ru.telvolin.paysdk.presentation.model.internal.InternalInitOptions
import ru.telvolin.paysdk.presentation.model.internal.PaymentToolsOptions
import ru.telvolin.paysdk.presentation.paymenttools.PaymentToolsFragment
import ru.telvolin.paysdk.presentation.widget.MTSPaySdkMiniWidgetActivity
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.simple.methods.SimplePaymentMethods
import ru.telvolin.paysdk.presentation.scan.ScanCardRootFragment
import ru.telvolin.paysdk.presentation.scan.model.ScanCardScreenType
import ru.telvolin.paysdkcore.data.network.NetworkConfig
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkuikit.PaySdkUIKitInputCardView
import scan.card.CameraScanFragment
import testing.PaySdkTest
import testing.idleMainUntil

/** The SDK's activity and its router: the store's pay screen opens it on its first screen, and a close comes back as a cancel; the pay screen's scan button opens the scan root; the mini widget's host opens the payment tools. */
@RunWith(RobolectricTestRunner::class)
class MTSPayActivityTest : PaySdkTest() {

    @Test
    fun theStorePayScreenOpensTheSdkOnItsInitScreenAndACloseIsACancel() {
        // A new process: no launch of an earlier test holds the SDK's one-second repeat guard.
        MTSPaySdk.lastStartTime = 0L
        // A device always has an ANDROID_ID (the store's analytics read it).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5a1f0c0de5a1f0c0")
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        pay.viewModel.arguments = PayActivityArguments(OrderSource.Store, "a2", "o1", OrderType.Application, null, analyticsProduct = null)
        // A host that answers nothing keeps the SDK on its init screen (a loaded session goes on to the pay screen).
        pay.viewModel.mutableEvents setValue PayEvent.StartPayment(PayData("s1", null, NetworkConfig.StageNetworkConfig("http://127.0.0.1:1/")))
        idleMainUntil { shadowOf(pay).peekNextStartedActivityForResult() != null }
        val started = shadowOf(pay).nextStartedActivityForResult.intent
        assertEquals(MTSPayActivity::class.java.name, started.component?.className)

        val sdk = Robolectric.buildActivity(MTSPayActivity::class.java, started).setup().get()
        assertTrue(sdk.supportFragmentManager.findFragmentByTag("SimpleInitFragment") is SimpleInitFragment)
        assertEquals("s1", state.initOptions.sessionOptions?.sessionId)

        sdk.onBackPressedDispatcher.onBackPressed()
        assertTrue(sdk.isFinishing)
        val result = shadowOf(sdk)
        assertEquals(399, result.resultCode)
        val message = result.resultIntent.getSerializableExtra("paySdkResultMessage") as MTSPayResultMessage
        assertEquals(MTSPayResultType.PAY_USER_CANCEL, message.resultType)

        shadowOf(pay).receiveResult(started, result.resultCode, result.resultIntent)
        idleMainUntil { pay.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)
    }

    /** Starts the SDK's activity on the stand-in, opens the pay screen as the payment tools do and taps its scan button. */
    private fun scanFromThePayScreen(): ScanCardRootFragment {
        MTSPaySdk.setEnvironment(NetworkConfig.StageNetworkConfig(server.baseUrl()))
        val options = MTSPayInitOptions(sessionOptions = MTSPaySessionOptions("sc1"))
        val sdk = Robolectric.buildActivity(MTSPayActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MTSPayActivity::class.java).putExtra("payOptions", options)).setup().get()
        state.sharedData.scenarioType = PaymentScenarioType.PAYMENT
        MTSPaySdk.getInstance().getSession().showPay()
        val card = { sdk.findViewById<PaySdkUIKitInputCardView>(R.id.paySdkRefillInputCardView) }
        idleMainUntil { card()?.visibility == View.VISIBLE }
        assertTrue(card()!!.scanButton.performClick())
        idleMainUntil { sdk.supportFragmentManager.findFragmentByTag("ScanCardRootFragment")?.isResumed == true }
        return sdk.supportFragmentManager.findFragmentByTag("ScanCardRootFragment") as ScanCardRootFragment
    }

    @Test
    fun thePayScreensScanButtonOpensTheCameraPageAlone() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val scan = scanFromThePayScreen()
        assertEquals(listOf(ScanCardScreenType.CAMERA), scan.simpleAdapter.screens)
        assertFalse(scan.tableLayout.visibility == View.VISIBLE)
        idleMainUntil { scan.childFragmentManager.fragments.isNotEmpty() }
        assertTrue(scan.childFragmentManager.fragments.single() is CameraScanFragment)
    }

    @Test
    fun withNfcTooBothPagesAreTabbedCameraFirst() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val scan = scanFromThePayScreen()
        assertEquals(listOf(ScanCardScreenType.CAMERA, ScanCardScreenType.NFC), scan.simpleAdapter.screens)
        assertTrue(scan.tableLayout.visibility == View.VISIBLE)
        assertEquals(listOf("Camera", "NFC"), (0 until scan.tableLayout.tabCount).map { scan.tableLayout.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun theMiniWidgetHostOpensThePaymentToolsWithTheMethodsItIsGiven() {
        MTSPaySdk.setEnvironment(NetworkConfig.StageNetworkConfig(server.baseUrl()))
        val card = PaymentMethodTool(PaymentMethodType.NEW_CARD, "new-card", isLoyaltyAvailable = false, isAutoPaymentAvailable = false,
            complexType = PaymentToolComplexType.NEW_CARD, complexTypeStr = "newCard", isFiscalDeliveryAvailable = false, toolTipText = null)
        val options = InternalInitOptions(PaymentToolsOptions(SimplePaymentMethods(mutableListOf(card), null)), "w1")
        val widget = Robolectric.buildActivity(MTSPaySdkMiniWidgetActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MTSPaySdkMiniWidgetActivity::class.java).putExtra("payMiniWidgetOptions", options)).setup().get()
        idleMainUntil { widget.supportFragmentManager.findFragmentByTag("PaymentToolsFragment") != null }
        assertTrue(widget.supportFragmentManager.findFragmentByTag("PaymentToolsFragment") is PaymentToolsFragment)
        assertEquals(PaymentScenarioType.MINI_WIDGET, state.sharedData.scenarioType)
        assertEquals(card, state.paymentToolsFlowData?.currentPaymentTool)
    }
}
