package ru.telvolin.paysdk.presentation.pay

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.R
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkuikit.PaySdkUIKitInputCardView
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import testing.PaySdkTest
import testing.idleMainUntil
import testing.startPaySdk

/** The pay-by-card screen in an activity against the payment stand-in: it offers the new-card form, and paying with a card entered asks for 3DS. */
@RunWith(RobolectricTestRunner::class)
class PayFragmentTest : PaySdkTest() {

    @Before
    fun setUp() = startPaySdk(server, "pay1", shown)

    @Test
    fun aCardEnteredInTheFormPaysThrough3ds() {
        state.sharedData.scenarioType = PaymentScenarioType.PAYMENT
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_JalnoTro)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PayFragment()).commitNow()
        val card = activity.findViewById<PaySdkUIKitInputCardView>(R.id.paySdkRefillInputCardView)
        val pay = activity.findViewById<PaySdkUiKitButton>(R.id.paySdkRefillUiButtonPay)
        idleMainUntil { card.visibility == View.VISIBLE && activity.findViewById<View>(R.id.paySdkRefillProgressBar).visibility != View.VISIBLE }

        assertTrue(activity.findViewById<TextView>(R.id.paySdkAmountTextView).text.isNotEmpty())
        assertFalse(pay.isEnabled)
        card.onCardDataInputCompleted!!("•• 1111", "4111111111111111", "12", "30", "123")
        assertTrue(pay.isEnabled)

        // The pay button drops a tap within half a second of the last one (the clock starts near zero).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(pay.performClick())
        idleMainUntil { shown.isNotEmpty() }
        assertEquals(listOf("3ds"), shown)
    }
}
