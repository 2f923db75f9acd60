/*
 * Event that carries either a notification builder or nothing to act on.
 */
package app.model4

import androidx.core.app.NotificationCompat

sealed interface AppEvent {
    data class NewApp(val builder: NotificationCompat.Builder) : AppEvent
    object NoOp : AppEvent
}
