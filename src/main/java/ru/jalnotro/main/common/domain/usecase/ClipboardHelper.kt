/*
 * Puts a plain-text clip, with its label and text resolved against the held context, on the system
 * clipboard.
 */
package ru.jalnotro.main.common.domain.usecase

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import ru.jalnotro.core.presentation.entity.StringValue

class ClipboardHelper(
    private val context: Context,
) {
    fun copyToClipboard(
        label: StringValue,
        text: StringValue,
    ) {
        // The safe cast gives null if the service is absent or of another type, and then nothing
        // is copied.
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        clipboardManager?.setPrimaryClip(
            ClipData.newPlainText(label.resolve(context), text.resolve(context))
        )
    }
}
