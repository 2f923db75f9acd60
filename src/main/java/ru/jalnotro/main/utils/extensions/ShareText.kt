package ru.jalnotro.main.utils.extensions

import android.content.Context
import android.content.Intent

/**
 * Offers [text] (with [subject], where given) to the apps that take plain text, through the system
 * chooser; [onShareArticle] runs once the chooser is started. Nothing is offered without text.
 */
fun Context.shareText(text: String?, subject: String? = null, onShareArticle: () -> Unit = {}) {
    if (text.isNullOrEmpty()) return
    val sendIntent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, text)
        subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        type = "text/plain"
    }
    startActivity(Intent.createChooser(sendIntent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    onShareArticle()
}
