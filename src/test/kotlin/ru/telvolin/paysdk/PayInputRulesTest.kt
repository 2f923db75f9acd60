package ru.telvolin.paysdk

import android.text.SpannedString
import android.view.ContextThemeWrapper
import app.mask.DateMaskFormatter
import app.mask.PhoneMaskFormatter
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.paysdkcore.domain.model.PaymentConfirmStatusType
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ExpiryDateInputFilter
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextAmountInputView
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextBillInputView
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextEmailInputView
import ru.telvolin.paysdkuikit.contacts.PaySdkUiKitEditTextContactsInput

@RunWith(RobolectricTestRunner::class)
class PayInputRulesTest {

    private fun expiry(typed: String, into: String) =
        ExpiryDateInputFilter().filter(typed, 0, typed.length, SpannedString(into), into.length, into.length)

    @Test
    fun expiryMonthGetsLeadingZeroAndInvalidMonthsAreRejected() {
        assertEquals("05", expiry("5", ""))
        assertNull(expiry("1", ""))
        assertNull(expiry("2", "1"))
        assertEquals("", expiry("a", "12"))
        assertEquals("", expiry("5", "12/34"))
        assertNull(expiry("3", "12/"))
    }

    @Test
    fun phoneAndDateMasksGrowWithInput() {
        val phone = PhoneMaskFormatter()
        assertEquals("### ###", phone.format("91234"))
        assertEquals("### ###-##", phone.format("912345"))
        assertEquals("### ###-##-##", phone.format("91234567"))
        val date = DateMaskFormatter()
        assertEquals("##", date.format("1"))
        assertEquals("##.##", date.format("12"))
        assertEquals("##.##.####", date.format("1203"))
    }

    @Test
    fun unknownConfirmStatusCountsAsExecuted() {
        assertEquals(PaymentConfirmStatusType.IN_PROGRESS, PaymentConfirmStatusType.findByStatus("inProgress"))
        assertEquals(PaymentConfirmStatusType.EXECUTED, PaymentConfirmStatusType.findByStatus(null))
    }

    @Test
    fun emailClearIconEmptiesTheField() {
        val email = PaySdkUIKitEditTextEmailInputView(RuntimeEnvironment.getApplication(), null)
        var reported: String? = null
        email.onEmailChanged = { reported = it }
        email.setEmail("a@b.ru")
        email.findViewById<android.view.View>(R.id.paySdkUIKitImageViewClear).performClick()
        assertEquals("", email.maskEditText.text.toString())
        assertEquals("", reported)
    }

    @Test
    fun amountThatIsNotANumberCountsAsZero() {
        val amount = PaySdkUIKitEditTextAmountInputView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_JalnoTro))
        amount.setAmount("-")
        assertEquals(BigDecimal.ZERO, amount.amount)
    }

    @Test
    fun contactsInputShowsItsDefaultBottomText() {
        val input = PaySdkUiKitEditTextContactsInput(RuntimeEnvironment.getApplication())
        input.setDefaultBottomText("Enter a phone number")
        val bottom = input.findViewById<android.widget.TextView>(R.id.paySdkUiKitContactsInputTextViewBottomLabel)
        assertEquals(android.view.View.VISIBLE, bottom.visibility)
        assertEquals("Enter a phone number", bottom.text.toString())
    }

    @Test
    fun clearedContactsInputDropsItsErrorIcon() {
        val input = PaySdkUiKitEditTextContactsInput(RuntimeEnvironment.getApplication())
        input.setText("9123")
        input.setError("Wrong number")
        input.setText("")
        assertEquals(android.view.View.GONE, input.findViewById<android.view.View>(R.id.paySdkUiKitContactsInputImageViewError).visibility)
    }

    private fun shownBottomText(input: android.view.View): String? {
        val bottom = input.findViewById<android.widget.TextView>(R.id.paySdkUIKitBottomTextView)
        return if (bottom.visibility == android.view.View.VISIBLE) bottom.text.toString() else null
    }

    @Test
    fun errorShowsWithoutDefaultBottomText() {
        val bill = PaySdkUIKitEditTextBillInputView(RuntimeEnvironment.getApplication())
        bill.setError("Bill not found")
        assertEquals("Bill not found", shownBottomText(bill))

        val email = PaySdkUIKitEditTextEmailInputView(RuntimeEnvironment.getApplication(), null)
        email.setError("Wrong address")
        assertEquals("Wrong address", shownBottomText(email))
    }
}
