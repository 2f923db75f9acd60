package ru.jalnotro.views.utils.extensions

import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.method.LinkMovementMethod
import android.widget.TextView
import io.noties.markwon.Markwon
import io.noties.markwon.linkify.LinkifyPlugin
import ru.jalnotro.R

/**
 * Only the strike-through bit is set or cleared, so other paint flags such as underline stay as
 * they are.
 */
fun TextView.setStrikeThrough(value: Boolean) {
    if (value) {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}

fun TextView.setMarkdownText(text: String) {
    context?.let {
        setLinkTextColor(ColorStateList.valueOf(getThemeAttributeValue(R.attr.colorControlPrimaryActive, it)))
    }

    // Markdown renderer with two plugins: Markwon.builder adds the core one
    val markwon = Markwon.builder(context).usePlugin(LinkifyPlugin.create()).build()

    setTextIsSelectable(true)
    linksClickable = true

    markwon.setMarkdown(this, text)
    // Without LinkMovementMethod, link spans are drawn but do not respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * The text without leading and trailing whitespace (such as the line breaks HTML paragraphs
 * leave); spans inside are kept.
 */
fun CharSequence.trimmed(): CharSequence = trim()
