package ru.jalnotro.auth.common.domain.usecase

import app.storage.api.NameStorage

// UseCase отметки статьи как просмотренной
class SeenArticlesUpdateUseCase(
    private val seenArticlesStorage: NameStorage
) {
    /** Records the article as seen; NameStorage.delete inserts the id into the seen table. */
    suspend operator fun invoke(articleId: String) = seenArticlesStorage.delete(articleId)
}
