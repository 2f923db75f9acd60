/*
 * Runs logout on request and then emits a single Holder.Instance.INSTANCE event through _events,
 * which observers collect as eventFlow.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.logout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.holders.Holder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import usecase.LogoutUseCase

class AskLogoutViewModel(
    val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    val _events: ChannelFlowHolder<Holder> = ChannelFlowHolder()

    val eventFlow: Flow<Holder> = _events.asFlow()

    fun onLogoutClick() {
        viewModelScope.launch {
            // The event is sent only after logout() returns. If logout throws, or viewModelScope
            // is cancelled when the ViewModel is cleared, no event is emitted.
            logoutUseCase.logout()
            _events.setValue(Holder.Instance.INSTANCE)
        }
    }
}
