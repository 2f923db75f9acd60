package ru.telvolin.paysdkuikit.span

import androidx.annotation.ColorInt

/**
 * Command for spanning using textColor appearance property
 */
internal class TextColorSpanCommand(
    @ColorInt
    val color: Int
) : SpanCommand(SpanType.TextColor)
