package ru.jalnotro.auth.common.domain.usecase

import app.storage.api.AppListStorage

// UseCase над хранилищем просмотренных сторис
class SeenStoriesUseCase(
    val seenStoriesStorage: AppListStorage
)
