/*
 * Seeds a MutableStateFlow with the optional download state. The flow lies outside the
 * constructor, so equals and copy ignore it, and each copy gets a new flow.
 */
package app.install.state

import kotlinx.coroutines.flow.MutableStateFlow

data class AppButtonUiState(val buttonUiStateValue: AppDownloadUiState? = null) {
    val stateFlow = MutableStateFlow(buttonUiStateValue)
}
