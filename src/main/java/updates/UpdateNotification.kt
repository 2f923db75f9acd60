package updates

/**
 * A short-lived note on an update row, shown until [showTillMs]: the download was cancelled, or
 * it has just completed.
 */
sealed interface UpdateNotification {
    val showTillMs: Long

    data class Cancelled(override val showTillMs: Long) : UpdateNotification

    data class Completed(override val showTillMs: Long) : UpdateNotification
}
