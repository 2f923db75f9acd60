package ru.jalnotro.core.domain.usecase.analytics

import ru.jalnotro.core.entity.ScreenName

/** Records that a screen was shown. */
interface AnalyticsLogUseCase {
    suspend operator fun invoke(screenName: ScreenName)
}
