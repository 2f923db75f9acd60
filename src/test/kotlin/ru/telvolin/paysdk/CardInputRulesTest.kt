package ru.telvolin.paysdk

import android.view.ContextThemeWrapper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.PaySdkUIKitInputCardView

/** The card form's number (Luhn), expiry and CVC rules, typed into the SDK's own card input view. */
@RunWith(RobolectricTestRunner::class)
class CardInputRulesTest {

    private val view = PaySdkUIKitInputCardView(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_JalnoTro),
    )
    private var completed: List<String>? = null

    init {
        view.onCardDataInputCompleted = { _, number, month, year, cvc -> completed = listOf(number, month, year, cvc) }
        view.onCardDataInputIncorrect = { completed = null }
    }

    private fun type(id: Int, digits: String) {
        val field = view.findViewById<EditText>(id)
        field.setText("")
        digits.forEach { field.append(it.toString()) }
    }

    private fun fill(number: String, expiry: String, cvc: String): List<String>? {
        type(R.id.paySdkUIKitEditTextCardNumber, number)
        type(R.id.paySdkUIKitEditTextCardExpireDate, expiry)
        type(R.id.paySdkUIKitEditTextCardCVC, cvc)
        return completed
    }

    @Test
    fun validCardGivesNumberMonthYearAndCvc() {
        assertEquals(listOf("4242424242424242", "12", "2030", "123"), fill("4242424242424242", "1230", "123"))
    }

    @Test
    fun wrongChecksumOldExpiryOrShortCvcKeepTheFormIncomplete() {
        assertNull(fill("4242424242424241", "1230", "123"))
        assertNull(fill("4242424242424242", "1211", "123"))
        assertNull(fill("4242424242424242", "1230", "12"))
    }

    @Test
    fun amexNeedsFourDigitCvc() {
        assertNull(fill("378282246310005", "1230", "123"))
        assertEquals("1234", fill("378282246310005", "1230", "1234")?.last())
    }

    @Test
    fun switchingFromVisaToAmexMakesTheThreeDigitCvcIncomplete() {
        fill("4242424242424242", "1230", "123")
        type(R.id.paySdkUIKitEditTextCardNumber, "378282246310005")
        assertNull(completed)
    }
}
