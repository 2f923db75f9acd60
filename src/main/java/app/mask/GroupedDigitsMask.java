/*
 * Returns a fixed mask of four three-digit groups and one trailing digit, ignoring the input.
 */
package app.mask;

import app.cardmask.MaskValidator;

import org.jetbrains.annotations.NotNull;

public final class GroupedDigitsMask implements MaskValidator {

    @Override
    @NotNull
    public final String format(String number) {
        return "### ### ### ### #";
    }
}
