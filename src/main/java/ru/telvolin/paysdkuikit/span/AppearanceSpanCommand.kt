package ru.telvolin.paysdkuikit.span

import android.content.Context
import androidx.annotation.StyleRes

/**
 * Command for spanning using appearance style
 */
internal class AppearanceSpanCommand(
    val context: Context,
    @StyleRes val styleResId: Int
) : SpanCommand(SpanType.Appearance)
