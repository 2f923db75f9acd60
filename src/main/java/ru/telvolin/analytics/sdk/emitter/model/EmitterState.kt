/*
 * Emitter state: sending, awaiting, or retrying at a stored sendRetryTime.
 */
package ru.telvolin.analytics.sdk.emitter.model

internal sealed interface EmitterState {
    object Sending : EmitterState
    data class Retrying(val sendRetryTime: Long) : EmitterState
    object Awaiting : EmitterState
}
