package fl

import android.net.Uri

interface DynamicLinkRepository {
    suspend fun createShortLink(
        pathSegments: List<String>,
        queryParams: List<Pair<String, String>>?,
        socialTitle: String?,
        socialDescription: String?,
        socialImage: String?,
        shortenWithFirebase: Boolean,
        fallbackLink: String?,
        authority: String,
    ): Uri
}
