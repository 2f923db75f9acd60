/*
 * Initializes the common event store, then collects commonSendFlow with an
 * EventsTimeToSendCollector.
 */
package ru.telvolin.analytics.sdk.emitter.controller

internal suspend fun EmitterEventControllerImpl.monitorTimeToSendEvents() {
    commonEventsRepo.init()
    commonSendFlow.collect(EventsTimeToSendCollector(this))
}
