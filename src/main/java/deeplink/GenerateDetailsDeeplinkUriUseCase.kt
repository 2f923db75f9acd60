package deeplink

import android.net.Uri

interface GenerateDetailsDeeplinkUriUseCase {
    suspend fun generateDetailsDeeplinkUri(appId: String, appName: String?, description: String?, title: String?, shortened: Boolean, appSlug: String?): Uri
}
