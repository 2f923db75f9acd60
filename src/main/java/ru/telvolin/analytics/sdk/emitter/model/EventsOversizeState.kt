package ru.telvolin.analytics.sdk.emitter.model

/** How far the collector's "too large" answers have cut the batch size: Normal, then Medium, then High. */
internal sealed interface EventsOversizeState {
    object Normal : EventsOversizeState
    object Medium : EventsOversizeState
    object High : EventsOversizeState
}
