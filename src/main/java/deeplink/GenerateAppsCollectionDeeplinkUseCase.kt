package deeplink

import android.net.Uri

interface GenerateAppsCollectionDeeplinkUseCase {
    suspend fun generateAppsCollectionDeeplink(collectionId: String, collectionName: String, collectionType: String, shortened: Boolean, developerSlug: String?, isEnumerate: Boolean?, filtersType: String?): Uri
}
