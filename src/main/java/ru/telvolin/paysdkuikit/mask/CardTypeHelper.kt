/*
 * An enum of card schemes, each with a number pattern, an input mask, a length range and an icon.
 * fromCardNumber tries the entries in declaration order and returns the first whose pattern
 * matches the whole string, falling back to UNKNOWN, so the entry order decides overlaps.
 */
package ru.telvolin.paysdkuikit.mask

import androidx.annotation.DrawableRes
import kotlin.text.Regex
import ru.jalnotro.R

/**
 * Helper для определения типа карты и ее параметров
 */
enum class CardTypeHelper(
    val cardPattern: Regex,
    val mask: String,
    val cardMinLength: Int,
    val cardMaxLength: Int,
    @DrawableRes val resId: Int
) {
    /**
     * This pattern, VISA and MIR end in .*, so they match a short prefix while the user types, and
     * text with spaces too; the other patterns need the full digit string. For example, "41" gives
     * VISA, while "3782 8224 6310 005" fails AMEX.
     */
    MASTERCARD(
        cardPattern = Regex("^5[1-5][0-9].*$"),
        mask = "#### #### #### ####",
        cardMinLength = 16,
        cardMaxLength = 16,
        R.drawable.pay_sdk_uikit_ic_card_mastercard_small
    ),
    VISA(
        cardPattern = Regex("^4[0-9].*$"),
        mask = "#### #### #### ####",
        cardMinLength = 16,
        cardMaxLength = 16,
        R.drawable.pay_sdk_uikit_ic_card_visa_small
    ),
    MIR(
        cardPattern = Regex("^220[0-4].*$"),
        mask = "#### #### #### #### ###",
        cardMinLength = 16,
        cardMaxLength = 19,
        R.drawable.pay_sdk_uikit_ic_card_mir_small
    ),
    MAESTRO(
        cardPattern = Regex("^(5018|5020|5038|5893|6304|6759|6761|6762|6763)[0-9]{8,15}\$"),
        mask = "#### #### #### #### ###",
        cardMinLength = 16,
        cardMaxLength = 19,
        R.drawable.pay_sdk_uikit_ic_card_maestro_small
    ),
    /**
     * Exactly 15 digits: a 3, then a 4 or 7, then 13 more.
     */
    AMEX(
        cardPattern = Regex("^3[47][0-9]{13}$"),
        mask = "#### #### #### #### ###",
        cardMinLength = 15,
        cardMaxLength = 19,
        R.drawable.pay_sdk_uikit_ic_card_american_small
    ),
    /**
     * A 16-digit number such as 6221261234567890 matches the last branch here, so it is reported
     * as DISCOVER before UNION is tried.
     */
    DISCOVER(
        cardPattern = Regex("^65[4-9][0-9]{13}|64[4-9][0-9]{13}|6011[0-9]{12}|(622(?:12[6-9]|1[3-9][0-9]|[2-8][0-9][0-9]|9[01][0-9]|92[0-5])[0-9]{10})"),
        mask = "#### #### #### #### ###",
        cardMinLength = 16,
        cardMaxLength = 19,
        R.drawable.pay_sdk_uikit_ic_card_unknown_small
    ),
    /**
     * A prefix of 2131 or 1800 plus 11 digits gives 15 digits; 35 plus 3 more plus 11 gives 16.
     */
    JCB(
        cardPattern = Regex("^(?:2131|1800|35\\d{3})\\d{11}$"),
        mask = "#### #### #### ####",
        cardMinLength = 16,
        cardMaxLength = 16,
        R.drawable.pay_sdk_uikit_ic_card_jcb_small
    ),
    UNION(
        cardPattern = Regex("^(62[0-9]{14,17})$"),
        mask = "#### #### #### #### ###",
        cardMinLength = 16,
        cardMaxLength = 19,
        R.drawable.pay_sdk_uikit_ic_card_union_pay
    ),
    /**
     * 0 is never a valid Android resource id.
     */
    UNKNOWN(
        cardPattern = Regex(""),
        mask = "#### #### #### #### ###",
        cardMinLength = 16,
        cardMaxLength = 19,
        0
    );

    companion object {
        fun fromCardNumber(cardNumber: String): CardTypeHelper {
            return values()
                .find { it.cardPattern.matches(cardNumber) }
                ?: UNKNOWN
        }
    }
}
