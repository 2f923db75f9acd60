package ru.telvolin.paysdk.presentation.otp

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.R
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.MTSPayResultType
import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP
import ru.telvolin.paysdkuikit.PaySdkUIKitOTPInputView2
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The SMS code screen: it shows the payment's phone, and the entered code ends the SDK's activity with the success result. */
@RunWith(RobolectricTestRunner::class)
class OtpFragmentTest : PaySdkTest() {

    @Before
    fun setUp() = startPaySdk(server, "of1", shown)

    @Test
    fun theEnteredCodeConfirmsThePaymentAndReturnsTheResult() {
        state.sharedData.paymentProcessConfirmInfo = ConfirmOTP("79990000000", 60)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, OTPFragment()).commitNow()
        val otp = activity.findViewById<PaySdkUIKitOTPInputView2>(R.id.paySdkRefillUiOTP)
        assertTrue(activity.findViewById<TextView>(R.id.paySdkUIKitOTPDescription).text.contains("79990000000"))

        otp.setCode("12345")
        idleMainUntil { activity.isFinishing }
        val result = shadowOf(activity)
        assertEquals(399, result.resultCode)
        val message = result.resultIntent.getSerializableExtra("paySdkResultMessage") as MTSPayResultMessage
        assertEquals(MTSPayResultType.PAY_SUCCESS, message.resultType)
    }
}
