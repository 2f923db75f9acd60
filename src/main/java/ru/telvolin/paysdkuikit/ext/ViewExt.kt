package ru.telvolin.paysdkuikit.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Visible when [visible], else gone. */
infix fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setViewVisible(visible: Boolean) = setVisible(visible)

/** Stops a fade running on the view. */
fun View.clearFade() = animate().cancel()

fun View.changeVisibility(visible: Boolean) = setVisible(visible)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOn")
fun showKeyboard(view: View) = view.showKeyboard()

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOn")
fun hideKeyboard(view: View) = view.hideKeyboard()

@ColorInt
fun @receiver:ColorRes Int.resolveColor(context: Context): Int = ContextCompat.getColor(context, this)

@JvmName("resolveColorOf")
fun resolveColor(@ColorRes id: Int, context: Context): Int = id.resolveColor(context)

fun Context.colorInt(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun colorInt(@ColorRes id: Int, context: Context): Int = context.colorInt(id)

fun colorRes(@ColorRes id: Int, context: Context): Int = context.colorInt(id)

fun dimenPixels(@DimenRes id: Int, context: Context): Int = context.resources.getDimensionPixelSize(id)

fun Context.dimenPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

fun dimenPx(@DimenRes id: Int, context: Context): Int = context.dimenPx(id)

fun getDimenPx(@DimenRes id: Int, context: Context): Int = context.dimenPx(id)

fun @receiver:DimenRes Int.dimenToPx(context: Context): Int = context.dimenPx(this)

@JvmName("dimenToPxOf")
fun dimenToPx(@DimenRes id: Int, context: Context): Int = context.dimenPx(id)

fun dimenFloat(@DimenRes id: Int, context: Context): Float = context.resources.getDimension(id)

fun dimenRes(@DimenRes id: Int, context: Context): Float = dimenFloat(id, context)

/** The drawable [id] inset by [horizontalPadding] left and right and [verticalPadding] top and bottom. */
fun createInsetDrawable(
    view: View,
    @DrawableRes id: Int,
    horizontalPadding: Int = 0,
    verticalPadding: Int = 0,
): Drawable? = ContextCompat.getDrawable(view.context, id)?.let {
    InsetDrawable(it, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
}

/** The drawable [id] with [padding] on its right, towards the text. */
fun drawableWithPadding(view: View, @DrawableRes id: Int, padding: Int = 0): Drawable? =
    ContextCompat.getDrawable(view.context, id)?.let { InsetDrawable(it, 0, 0, padding, 0) }

/** Puts [icon] at the start of the text, or clears it when null. */
fun TextView.setCompoundDrawable(icon: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
}

object ContextResources {
    fun color(context: Context, @ColorRes id: Int): Int = context.colorInt(id)

    fun dimension(context: Context, @DimenRes id: Int): Float = dimenFloat(id, context)
}

/**
 * Lets the text take taps only while it has a movement method, so a text shown without link
 * handling does not swallow taps meant for the view under it.
 */
fun TextView.refreshLinks() {
    val hasLinks = movementMethod != null
    isClickable = hasLinks
    isLongClickable = hasLinks
}

/** Colours the links of this text with the colour resource [color]. */
fun TextView.setVisitedLinkColor(@ColorRes color: Int) {
    setLinkTextColor(ContextCompat.getColor(context, color))
}
