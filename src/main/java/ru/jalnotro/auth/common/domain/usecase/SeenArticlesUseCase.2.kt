package ru.jalnotro.auth.common.domain.usecase

import app.storage.api.NameStorage

/**
 * Holds only the storage; no operations are defined on it here.
 */
public class SeenArticlesUseCase(public val seenArticleStorage: NameStorage)
