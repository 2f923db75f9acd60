/*
 * An immutable analytics event record whose fields all have defaults; the timestamp is taken when
 * the instance is built.
 */
package ru.telvolin.analytics.sdk

internal data class InternalMMEvent(
    val timestamp: String = currentIsoTimestamp(),
    val event: String = "",
    val eventType: String = "",
    val title: String = "",
    val crossLink: String = "",
    val stackTrace: String = "",
    val contentObject: HashMap<String, Any?> = hashMapOf(),
    val ecommerce: HashMap<String, Any?> = hashMapOf(),
    val ecosystemObject: HashMap<String, Any?> = hashMapOf(),
) {
    /**
     * copy is shallow, so the returned event shares the ecommerce and ecosystem maps with this
     * one.
     */
    fun copyWithStackTrace(newStackTrace: String, newContentObject: HashMap<String, Any?>): InternalMMEvent {
        return copy(
            stackTrace = newStackTrace,
            contentObject = newContentObject
        )
    }
}
