package ru.telvolin.paysdk.presentation.result

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.MTSPayResultType
import ru.telvolin.paysdk.domain.usecase.OTPUseCaseImpl
import ru.telvolin.paysdk.presentation.result.model.ButtonType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkuikit.PaySdkRoundButton
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import testing.PaySdkTest
import testing.startPaySdk

/** The result screen shows the payment as the SDK's session holds it: paid, still processing, failed, or a fatal error. */
@RunWith(RobolectricTestRunner::class)
class ResultPayFragmentTest : PaySdkTest() {

    @Before
    fun setUp() = startPaySdk(server, "r1", shown)

    /** Confirms the payment by SMS code against the stand-in, which answers with the invoice's status. */
    private fun confirmByCode() {
        val sdk = MTSPaySdk.getInstance()
        val otp = OTPUseCaseImpl(sdk.shareDataRepository, sdk.getRepository())
        otp.setFirstListener(otp.verifyOtp("12345").blockingGet())
    }

    private fun showResult(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_JalnoTro)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ResultPayFragment()).commitNow()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun paidPaymentShowsSuccessAndClosingHandsItToTheHost() {
        server.markPaid("r1")
        confirmByCode()
        val screen = showResult()
        assertEquals("Paid", screen.text(R.id.paySdkMtsPayTextViewTitle))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.paySdkMtsPayTextViewDescription2).visibility)

        screen.findViewById<View>(R.id.paySdkMtsPayButtonBottom).performClick()
        val result = shadowOf(screen).resultIntent.getSerializableExtra("paySdkResultMessage") as MTSPayResultMessage
        assertEquals(MTSPayResultType.PAY_SUCCESS, result.resultType)
        assertEquals("r1", result.sessionId)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun unpaidPaymentShowsItIsStillProcessing() {
        confirmByCode()
        val screen = showResult()
        assertEquals("The payment is being processed", screen.text(R.id.paySdkMtsPayTextViewDescription2))
    }

    @Test
    fun noResultShowsFailureAndRepeatStartsOver() {
        val screen = showResult()
        assertEquals("The payment failed", screen.text(R.id.paySdkMtsPayTextViewTitle))
        assertEquals("Close", screen.findViewById<PaySdkUiKitButton>(R.id.paySdkMtsPayButtonBottom).text)
        // The only offered action is a single repeat button, which clears the session and reopens the first screen.
        val repeat = screen.findViewById<ViewGroup>(R.id.paySdkRefillButtonContainer).getChildAt(0)
        repeat.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("init"), shown)
    }

    @Test
    fun fatalErrorShowsTheCriticalScreen() {
        state.setError(MTSPayError.createUnknownError().copy(errorIsFatal = true))
        val screen = showResult()
        assertEquals("Payments are not available", screen.text(R.id.paySdkMtsPayTextViewTitle))
    }

    @Test
    fun failureWithAStoredErrorCopiesItsDetails() {
        state.setError(MTSPayError.createUnknownError().copy(errorCode = "E42"))
        val screen = showResult()
        val buttons = screen.findViewById<ViewGroup>(R.id.paySdkRefillButtonContainer)
        val copy = (0 until buttons.childCount).map { buttons.getChildAt(it) as PaySdkRoundButton }
            .single { it.tag == ButtonType.COPY_ERROR }
        copy.iconButton.performClick()
        ShadowLooper.idleMainLooper()
        val clip = screen.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.startsWith("Error code E42; Session ID r1; "))
    }
}
