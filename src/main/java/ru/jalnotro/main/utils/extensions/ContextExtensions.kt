/*
 * Context helpers: one finds the hosting activity by unwrapping context wrappers, and the others
 * open the system share chooser with plain text. Both share functions build an ACTION_SEND intent
 * and wrap it in a chooser with no title. If starting the chooser fails, they report it through
 * onShowError instead of throwing.
 */
package ru.jalnotro.main.utils.extensions

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import ru.jalnotro.R

/**
 * Follows baseContext recursively until a ComponentActivity is found, and returns null once the
 * chain reaches a context that is neither an activity nor a wrapper.
 */
fun Context.findActivity(): ComponentActivity? {
    return when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> this.baseContext.findActivity()
        else -> null
    }
}

fun FragmentContextWrapper.shareDeeplink(
    link: Uri,
    partnerName: String?,
    onShowError: () -> Unit,
) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        // A null or empty partnerName picks the no-name strings, which carry only the link;
        // otherwise the name goes into both the text and the subject.
        val (text, subject) = if (partnerName.isNullOrEmpty()) {
            Pair(
                getString(R.string.text_share_details_no_name, link.toString()),
                getString(R.string.subject_share_details_no_name),
            )
        } else {
            Pair(
                getString(R.string.text_share_details_with_name, partnerName, link.toString()),
                getString(R.string.subject_share_details_with_name, partnerName),
            )
        }
        putExtra(Intent.EXTRA_TEXT, text)
        putExtra(Intent.EXTRA_SUBJECT, subject)
        type = "text/plain"
    }

    val shareIntent = Intent.createChooser(sendIntent, null)
    runCatching { startActivity(shareIntent) }.onFailure { onShowError() }
}

/**
 * Shares the raw link with no formatted message, and any title goes in EXTRA_TITLE.
 */
fun FragmentContextWrapper.shareDeeplink(
    link: String?,
    title: String? = null,
    onShowError: () -> Unit = {},
) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TITLE, title)

        putExtra(Intent.EXTRA_TEXT, link)
        type = "text/plain"
    }

    val shareIntent = Intent.createChooser(sendIntent, null)
    runCatching { startActivity(shareIntent) }.onFailure { onShowError() }
}
