package app.model4

import app.builder.AppBuilder

/**
 * Sealed: an exhaustive when must handle both NewApp and NoOp.
 */
sealed interface AppEvent {
    data class NewApp(val builder: AppBuilder) : AppEvent
    object NoOp : AppEvent
}
