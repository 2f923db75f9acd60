/*
 * Builds styled text in which each push marks where a style begins and append adds the characters.
 * build applies every pushed style from its start to the text's current end, then empties the
 * stack, so a push must come before the text it should cover.
 */
package ru.telvolin.paysdkuikit.span

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import java.util.Stack

/**
 * Util class for building Spans
 */
class SpanBuilder(val context: Context) {
    private val text = SpannableStringBuilder()
    private val commands = Stack<SpanCommand>()

    /** The text built so far; what is appended to it directly takes no pushed style. */
    internal val builder: SpannableStringBuilder get() = text

    fun pushAppearance(@StyleRes styleResId: Int) =
        push(AppearanceSpanCommand(context, styleResId))

    fun pushTextColor(@ColorInt color: Int) =
        push(TextColorSpanCommand(color))

    fun append(string: CharSequence) {
        text.append(string)
    }

    fun push(command: SpanCommand) {
        // Only text appended after this call is covered, and a push made at length 0 styles the
        // whole result.
        command.start = text.length
        commands.push(command)
    }

    fun build(): SpannableStringBuilder {
        // Every span ends at the final length, for example a push at 5 with length 12 styles 5 to
        // 12. Stack iterates in push order.
        commands.forEach {
            text.setSpan(it.type.createSpan(it), it.start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        commands.clear()
        return text
    }
}
