/*
 * Holds an optional button state, which defaults to null when none exists.
 */
package app.button

data class AppButtonUiState(
    val buttonUiState: ButtonUiState? = null,
)
