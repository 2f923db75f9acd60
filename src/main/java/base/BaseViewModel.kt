package base

import androidx.lifecycle.ViewModel
import app.domain.price.ChannelFlowHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The store screens' view model base: one screen state S, starting at initialState, and one-off
 * actions A for the screen to carry out, each delivered once.
 */
abstract class BaseViewModel<S, A>(initialState: S) : ViewModel() {
    val uiState = MutableStateFlow(initialState)

    /** The same flow as uiState, under the name some screens read. */
    val state: MutableStateFlow<S> get() = uiState

    val actions = ChannelFlowHolder<A>()

    fun updateState(block: S.() -> S) = uiState.update(block)

    fun updateState(newState: S) {
        uiState.value = newState
    }
}
