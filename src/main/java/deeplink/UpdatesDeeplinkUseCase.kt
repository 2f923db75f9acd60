package deeplink

import android.net.Uri

interface UpdatesDeeplinkUseCase {
    fun buildUpdatesDeeplinkUri(): Uri
}
