package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.events.contract.ETypeInternal

/**
 * toInt() narrows the device session count into the Int field deviceSC.
 */
internal fun Session.toEventEntity(): InternalMetaSession =
    InternalMetaSession(
        sessionId = this.sessionId,
        sessionActivationsIn = this.sessionActivationsCount,
        eventIndexInSession = this.eventIndexInSession,
        deviceSC = this.sessionCountForDevice.toInt()
    )

/**
 * An event counts as an error only if its type string equals the Error type's value exactly.
 */
internal fun EventEntity.isErrorEvent() = this.mmEvent.eventType == ETypeInternal.Error().value

@Suppress("Unused")
internal fun EventEntity.isLogOrInstallEvent() = this.mmEvent.eventType == ETypeInternal.Log().value ||
    this.mmEvent.eventType == ETypeInternal.Install().value
