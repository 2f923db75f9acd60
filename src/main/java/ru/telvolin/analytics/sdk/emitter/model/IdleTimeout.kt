package ru.telvolin.analytics.sdk.emitter.model

/** Pause, in seconds, that the emitters take after a tracked event before sending. */
enum class IdleTimeout(val timeout: Long) {
    HIGH(30),
}
