/*
 * Returns a fixed two-digit, slash, two-digit mask, whatever the input.
 */
package app.mask;

import app.cardmask.MaskValidator;

import org.jetbrains.annotations.NotNull;

public final class ExpiryDateMask implements MaskValidator {

    @Override
    @NotNull
    public final String format(String number) {
        return "##/##";
    }
}
