package ru.jalnotro.analytics.domain.usecase

import ru.jalnotro.core.domain.usecase.analytics.AnalyticsLogUseCase
import ru.jalnotro.core.entity.ScreenName

/** Records a screen show as the analytics manager's show-screen event. */
class RecordShowScreenUseCase(
    private val analyticsManagerUseCase: AnalyticsManagerUseCase,
) : AnalyticsLogUseCase {
    override suspend fun invoke(screenName: ScreenName) {
        analyticsManagerUseCase.showScreen(screenName)
    }
}
