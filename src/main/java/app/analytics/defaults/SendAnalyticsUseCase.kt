package app.analytics.defaults

import app.action.JalnoTroAnalyticsEntity

interface SendAnalyticsUseCase {
    suspend fun sendData(data: List<JalnoTroAnalyticsEntity>)
}
