/*
 * Chooses an input mask from the card type detected in the number typed so far.
 */
package app.mask;

import app.cardmask.MaskValidator;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.mask.CardTypeHelper;

public final class CardTypeMask implements MaskValidator {

    @NotNull
    public CardTypeHelper cardType = CardTypeHelper.UNKNOWN;

    @Override
    @NotNull
    public final String format(String number) {
        // Null or empty input keeps the type detected last, so the mask only changes when digits
        // arrive; before any digits, UNKNOWN's mask is returned.
        if (!(number == null || number.length() == 0)) {
            String cardNumber = number.toString();
            this.cardType = CardTypeHelper.Companion.fromCardNumber(cardNumber);
        }
        return this.cardType.getMask();
    }
}
