package ru.jalnotro.auth.common.domain.usecase

import app.storage.api.AppListStorage

/**
 * Holds only the storage; no operations are defined on it here.
 */
public class SeenStoriesUseCase(public val seenStoriesStorage: AppListStorage)
