package ru.jalnotro.auth.common.domain.usecase

import app.storage.api.NameStorage

// UseCase над хранилищем просмотренных статей
class SeenArticlesUseCase(
    val seenArticlesStorage: NameStorage
)
