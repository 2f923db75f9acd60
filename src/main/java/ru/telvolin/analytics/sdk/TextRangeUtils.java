/*
 * A static wrapper that passes text, index and ifNotFound unchanged to the Compose foundation
 * findCodePointOrEmojiStartBefore helper.
 */
package ru.telvolin.analytics.sdk;

import androidx.compose.foundation.text.StringHelpers_androidKt;

public final class TextRangeUtils {
    public static int findCodePointOrEmojiStartBefore(String text, int index, int ifNotFound) {
        return StringHelpers_androidKt.findCodePointOrEmojiStartBefore(text, index, ifNotFound);
    }
}
