package app.mask

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.telvolin.paysdkuikit.mask.CardTypeHelper

class CardTypeMaskTest {

    @Test
    fun detectsTypeFromLeadingDigitsAndKeepsItOnEmptyInput() {
        val mask = CardTypeMask()
        assertEquals("#### #### #### #### ###", mask.format("1"))
        assertEquals(CardTypeHelper.UNKNOWN, mask.cardType)

        mask.format("4111")
        assertEquals(CardTypeHelper.VISA, mask.cardType)
        assertEquals("#### #### #### ####", mask.format(""))
        assertEquals(CardTypeHelper.VISA, mask.cardType)

        mask.format("5500")
        assertEquals(CardTypeHelper.MASTERCARD, mask.cardType)
    }

    @Test
    fun firstMatchingEntryWinsWhenPatternsOverlap() {
        assertEquals(CardTypeHelper.DISCOVER, CardTypeHelper.fromCardNumber("6221260000000000"))
    }

    @Test
    fun expiryAndGroupedMasksIgnoreInput() {
        assertEquals("##/##", ExpiryDateMask().format("1234"))
        assertEquals("### ### ### ### #", GroupedDigitsMask().format(null))
    }
}
