package ru.telvolin.paysdk.presentation.autopayment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentType
import ru.telvolin.paysdk.presentation.model.internal.AvailableAutoPayments
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextAmountInputView
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import testing.PaySdkTest
import testing.startPaySdk

/** The autopayment screen: the session's balance params fill its form, a limit under the amount blocks the save, and save stores the edited params before the payment tools. */
@RunWith(RobolectricTestRunner::class)
class AutoPaymentFragmentTest : PaySdkTest() {

    @Test
    fun theBalanceFormShowsTheParamsAndSaveStoresTheEditedOnesBeforeThePaymentTools() {
        val balance = AutoPaymentParams.Balance(null, null, null, null, BigDecimal(50), BigDecimal(500), BigDecimal(1000), false)
        startPaySdk(server, "af1", shown)
        state.sharedData.availableAutoPayments =
            AvailableAutoPayments(AutoPaymentType.BALANCE, false, linkedMapOf(AutoPaymentType.BALANCE to balance))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_JalnoTro)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AutoPaymentFragment()).commitNow()
        ShadowLooper.idleMainLooper()
        val limit = activity.findViewById<PaySdkUIKitEditTextAmountInputView>(R.id.paySdkMtsPayAutoAmountLimit)
        val save = activity.findViewById<PaySdkUiKitButton>(R.id.paySdkMtsPayAutoSave)
        assertEquals(BigDecimal(1000), limit.amount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.paySdkMtsPayAutoScheduleDate).visibility)
        assertTrue(save.isEnabled)

        limit.setAmount("300")
        assertFalse(save.isEnabled)
        assertTrue(activity.findViewById<PaySdkUIKitEditTextAmountInputView>(R.id.paySdkMtsPayAutoBalanceAmount).limitError)

        limit.setAmount("2000")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        save.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("tools"), shown)
        assertEquals(BigDecimal(2000), balance.amountMaxLimit)
    }
}
