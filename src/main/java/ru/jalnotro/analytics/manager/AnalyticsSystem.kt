package ru.jalnotro.analytics.manager

import app.action.AnalyticsPayload
import app.action.RawAnalyticsEvent
import app.config.DeviceInfo

interface AnalyticsSystem {
    fun send(event: RawAnalyticsEvent, userId: String?, deviceInfo: DeviceInfo, analyticsPayload: AnalyticsPayload)
}
