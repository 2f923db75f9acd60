package ru.telvolin.analytics.sdk;

import androidx.compose.foundation.text.modifiers.l_2;

public final class TextRangeUtils {
    /**
     * Forwards its three arguments unchanged and returns that call's result.
     */
    public static int compareRegion(String str, int i, int i2) {
        return l_2.a(str, i, i2);
    }
}
