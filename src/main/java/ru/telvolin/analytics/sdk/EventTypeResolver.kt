/*
 * Maps an event name, ignoring case, to the screen type for "scrn" and the default type otherwise.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.events.contract.ETypeInternal

internal object EventTypeResolver {
    fun resolveEventType(eventName: String): String {
        return when (eventName.lowercase()) {
            "scrn" -> ETypeInternal.Screen().value
            else -> ETypeInternal.Default().value
        }
    }
}
