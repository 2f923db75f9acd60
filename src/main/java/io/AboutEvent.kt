package io

import android.net.Uri

/** One-off events of the About screen. */
sealed interface AboutEvent {
    /** Opens an email to support with the log files attached. */
    data class SendEmail(val attachments: List<Uri>, val email: String, val body: String) : AboutEvent

    /** Tells whether login by email is now on, after the version gesture toggled it. */
    data class LoginByEmail(val enabled: Boolean) : AboutEvent
}
