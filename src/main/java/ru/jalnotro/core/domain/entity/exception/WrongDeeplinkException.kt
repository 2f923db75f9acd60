/*
 * Raised for an unrecognised deeplink; the message includes the whole Uri.
 */
package ru.jalnotro.core.domain.entity.exception

import android.net.Uri

class WrongDeeplinkException(private val uri: Uri) : JalnoTroException() {
    override val message: String = "Wrong deeplink: $uri"
}
