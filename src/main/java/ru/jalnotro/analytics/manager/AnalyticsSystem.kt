package ru.jalnotro.analytics.manager

import app.action.AnalyticsPayload
import app.action.RawAnalyticsEvent
import app.config.DeviceInfo

interface AnalyticsSystem {
    fun sendEvent(event: RawAnalyticsEvent, version: String?, deviceInfo: DeviceInfo, analyticsPayload: AnalyticsPayload )
}
