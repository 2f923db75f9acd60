package ru.jalnotro.auth.common.domain.usecase

import app.model4.StoriesEntity
import app.storage.api.AppListStorage

// UseCase отметки сторис как просмотренной
class SeenStoriesUpdateUseCase(
    private val seenStoriesStorage: AppListStorage
) {
    /** Records the story as seen at its current update time. */
    suspend operator fun invoke(story: StoriesEntity) = seenStoriesStorage.save(story)
}
