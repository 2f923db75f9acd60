/*
 * Builds an email intent for one recipient, wraps it in a system chooser and starts it from the
 * injected context, logging instead of throwing if no activity can be started.
 */
package ru.jalnotro.main.common.domain.usecase

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.jalnotro.R
import logging.AppLogger

class OpenEmailUseCase(private val context: Context) {
    fun sendEmail(email: String, subject: String, body: String, attachments: List<Uri> = emptyList()) {
        // With no attachments, ACTION_SENDTO with the mailto data keeps the choice to email apps;
        // any attachment switches to ACTION_SEND_MULTIPLE so EXTRA_STREAM can carry the list.
        val action =
            if (attachments.isEmpty()) Intent.ACTION_SENDTO else Intent.ACTION_SEND_MULTIPLE
        Intent(action).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(attachments))
            // Starting an activity from a context that is not an Activity requires NEW_TASK.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also { sendIntent ->
            Intent.createChooser(
                sendIntent,
                context.getString(R.string.common_send_email_with)
            )?.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Ensures the chooser opens in a new task
            }.also { chooserIntent ->
                runCatching {
                    context.startActivity(chooserIntent ?: sendIntent)
                }.onFailure { e ->
                    AppLogger.error(e, "Failed to open email application")
                }
            }
        }
    }

}
