/*
 * Holds the critical update button state, which starts as Idle.
 */
package app.update.critical

data class CriticalUpdateUiState(
    val state: UpdateButtonState = UpdateButtonState.Idle
)
