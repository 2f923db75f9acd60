package ru.telvolin.paysdkuikit.span

import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.SuperscriptSpan
import android.text.style.TextAppearanceSpan

enum class SpanType {
    Appearance {
        override fun createSpan(command: SpanCommand): Any {
            val appearance = command as AppearanceSpanCommand
            return TextAppearanceSpan(appearance.context, appearance.styleResId)
        }
    },
    TextColor {
        override fun createSpan(command: SpanCommand): Any =
            ForegroundColorSpan((command as TextColorSpanCommand).color)
    },
    Strikethrough {
        override fun createSpan(command: SpanCommand): Any = StrikethroughSpan()
    },
    Superscript {
        override fun createSpan(command: SpanCommand): Any = SuperscriptSpan()
    };

    abstract fun createSpan(command: SpanCommand): Any
}
