package ru.jalnotro.main.feature.subscriptions.flow.complete.entity

/**
 * Outcome shown by the subscription completion screen. Stored in a Parcel by name.
 */
enum class CompleteActionArgument {
    SUCCESS,
    STAY,
    CANCELLED,
    CONTINUE,
    NEW,
}
