/*
 * Formats a float as text with one decimal place, rounding a fractional part of one half or more
 * upward.
 */
package app.geometry;

import org.jetbrains.annotations.NotNull;

public final class FloatFormatter {

    @NotNull
    public static final String format(float f) {
        int decimals = Math.max(1, 0);
        float factor = (float) Math.pow(10.0f, decimals);
        float scaled = f * factor;
        int i = (int) scaled;
        // For example, 2.46 scales to 24.6 and truncates to 24, then the leftover 0.6 bumps it to
        // 25, giving "2.5".
        if (scaled - i >= 0.5f) {
            i++;
        }
        float rounded = i / factor;
        if (decimals > 0) {
            return String.valueOf(rounded);
        }
        return String.valueOf((int) rounded);
    }
}
