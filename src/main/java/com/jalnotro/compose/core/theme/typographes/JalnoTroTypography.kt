/*
 * Holds the text-style set in a static composition local, read by MaterialTheme.textStyle or
 * currentTextStyle(). Also supplies helpers that restyle a given TextStyle with one bundled font.
 * Each helper copies its input and replaces only fontFamily and fontWeight, so size, line height
 * and colour carry over unchanged.
 */
package com.jalnotro.compose.core.theme.typographes

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import typography.JalnoTroTextStyles

import ru.jalnotro.R

val LocalTextStyle = staticCompositionLocalOf { JalnoTroTextStyles() }

val MaterialTheme.textStyle: JalnoTroTextStyles
    @Composable
    @ReadOnlyComposable
    get() = LocalTextStyle.current

/**
 * Returns a copy, leaving the argument untouched. A new FontFamily holding just this one resource
 * font is built on every call.
 */
fun ttFortsDemiBold(style: TextStyle): TextStyle {
    return style.copy(
        fontFamily = FontFamily(Font(R.font.tt_fors_demibold)),
        fontWeight = FontWeight.SemiBold
    )
}


fun ttFortsMedium(style: TextStyle): TextStyle {
    return style.copy(
        fontFamily = FontFamily(Font(R.font.tt_fors_medium)),
        fontWeight = FontWeight.Medium
    )
}

fun manropeBold(style: TextStyle): TextStyle {
    return style.copy(
        fontFamily = FontFamily(Font(R.font.manrope_bold)),
        fontWeight = FontWeight.Bold
    )
}

fun manropeMedium(style: TextStyle): TextStyle {
    return style.copy(
        fontFamily = FontFamily(Font(R.font.manrope_medium)),
        fontWeight = FontWeight.Medium
    )
}

fun manropeSemiBold(style: TextStyle): TextStyle {
    return style.copy(
        fontFamily = FontFamily(Font(R.font.manrope_semi_bold)),
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Reads the same local as MaterialTheme.textStyle and needs no MaterialTheme receiver.
 */
@Composable
@ReadOnlyComposable
fun currentTextStyle(): JalnoTroTextStyles = LocalTextStyle.current
