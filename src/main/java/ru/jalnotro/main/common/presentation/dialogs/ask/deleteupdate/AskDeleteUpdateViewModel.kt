/*
 * Deletes the download for the package named in the fragment arguments and reports the outcome as
 * events on the state flow. The arguments are read once at construction and cast to
 * AskDeleteUpdateArguments, so another argument type throws ClassCastException. onDeleteClick runs
 * the deletion in viewModelScope and sends Deleted, NotEnoughSpace or Failed, followed by
 * Completed.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import deletedialog.DeleteUpdateState
import deletedialog.DeleteUpdateUiState

import usecases.DeleteDownloadUseCase

import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import androidx.core.app.NotificationManagerCompat

import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate.entity.AskDeleteUpdateArguments

class AskDeleteUpdateViewModel internal constructor(
    initialDataUseCase: FragmentArgsHolder<*>,
    private val deleteDownloadUseCase: DeleteDownloadUseCase,
    private val deleteNotificationUseCase: NotificationContextProvider,
) : ViewModel() {

    private val mutableState = ChannelFlowHolder<DeleteUpdateState>()
    val state: Flow<DeleteUpdateState> = mutableState.asFlow()

    private val arguments = initialDataUseCase.getArguments() as AskDeleteUpdateArguments

    /**
     * The backing MutableStateFlow is not kept, so this value never changes and carries only
     * arguments.isUpdate.
     */
    val uiState: StateFlow<DeleteUpdateUiState> =
        MutableStateFlow(DeleteUpdateUiState(arguments.isUpdate)).asStateFlow()

    fun onDeleteClick() {
        viewModelScope.launch {
            // This suspends inside viewModelScope, so clearing the view model cancels a deletion
            // that is still running.
            val result = deleteDownloadUseCase.deleteDownload(arguments.packageName)
            // Only success also cancels the package's notification; NotEnoughSpaceException gets
            // its own state and every other error maps to Failed.
            result.handleResponse(
                onSuccess = {
                    mutableState.setValue(DeleteUpdateState.Deleted)

                    // Cancel the notification tagged with this package name
                    NotificationManagerCompat.from(deleteNotificationUseCase.context)
                        .cancel(arguments.packageName, 2)
                },
                onError = { exception ->
                    if (exception is NotEnoughSpaceException) mutableState.setValue(
                        DeleteUpdateState.NotEnoughSpace,
                    )
                    else mutableState.setValue(DeleteUpdateState.Failed)
                },
            )

            // This is sent after the result state, so collectors see the outcome first and then
            // Completed.
            mutableState.setValue(DeleteUpdateState.Completed)
        }
    }
}
