package deeplink

import android.net.Uri

interface GenerateArticleDeeplinkUseCase {
    suspend fun generateArticleDeeplink(articleId: String, articleName: String, articleType: String?, shortened: Boolean, title: String?, description: String?, collectionSlug: String?): Uri
}
