package ru.jalnotro.analytics.domain.usecase

import app.action.createEvent
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName

class RecordShowUgcGameWaveUseCase(
    val analyticsManager: AnalyticsManagerImpl,
) {
    /**
     * Records one show of the user videos (UGC) of a game on the given screen.
     */
    fun recordShowUgcGameWave(screenName: ScreenName, product: AnalyticsProduct?) {
        analyticsManager.handle(AnalyticsEventName.SHOW.createEvent(product = product, screenName = screenName, content = "ugc_game_wave"))
    }
}
