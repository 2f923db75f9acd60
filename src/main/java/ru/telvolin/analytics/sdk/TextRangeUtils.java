package ru.telvolin.analytics.sdk;

import androidx.compose.foundation.text.StringHelpers_androidKt;

public final class TextRangeUtils {
    /**
     * Forwards its three arguments unchanged and returns that call's result.
     */
    public static int findCodePointOrEmojiStartBefore(String str, int i, int i2) {
        return StringHelpers_androidKt.findCodePointOrEmojiStartBefore(str, i, i2);
    }
}
