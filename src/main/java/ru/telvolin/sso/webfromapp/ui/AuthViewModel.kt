/*
 * Keeps the auth flow's UI state and runs its network calls on the injected executor.
 * selectAccount and validateChallenge each queue a companion task. The task calls the challenge
 * API with challengeId and publishes the outcome to uiState through postValue, which is allowed
 * from a worker thread. The factory exists because ViewModelProvider cannot supply these
 * constructor arguments. If several values are posted before the main thread runs, LiveData
 * delivers only the last one.
 */
package ru.telvolin.sso.webfromapp.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.concurrent.ExecutorService
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.webfromapp.usecases.ChallengeUseCase
import ru.telvolin.sso.webfromapp.usecases.SelectAccountUseCase

class AuthViewModel(
    private val selectAccountUseCase: SelectAccountUseCase,
    private val validateChallengeIdUseCase: ChallengeUseCase,
    private val executor: ExecutorService,
    private val challengeId: String
) : ViewModel() {
    val uiState = MutableLiveData<UiState>()

    fun selectAccount(selectedAccount: SSOAccount) {
        // Inside the lambda, this still refers to the view model. Tasks run in whatever order and
        // concurrency the executor allows.
        executor.execute { selectAccountTask(this, selectedAccount) }
    }

    fun validateChallenge() {
        executor.execute { validateChallengeTask(this) }
    }

    class AuthViewModelFactory(
        private val selectAccountUseCase: SelectAccountUseCase,
        private val validateChallengeIdUseCase: ChallengeUseCase,
        private val executor: ExecutorService,
        private val challengeId: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes such as ViewModel. Any unrelated class
            // throws.
            if (modelClass.isAssignableFrom(AuthViewModel::class.java)) {
                return AuthViewModel(
                    selectAccountUseCase,
                    validateChallengeIdUseCase,
                    executor,
                    challengeId
                ) as T
            }
            throw IllegalArgumentException("Wrong viewModel class $modelClass")
        }
    }

    companion object {
        fun validateChallengeTask(viewModel: AuthViewModel) {
            val isSuccess =
                viewModel.validateChallengeIdUseCase.challengeApi.fetch(
                    viewModel.challengeId
                )
                    .isSuccess
            // A successful fetch sets Success, and any failure sets Idle.
            viewModel.uiState.postValue(
                if (isSuccess) UiState.Success.INSTANCE else UiState.Idle.INSTANCE
            )
        }

        fun selectAccountTask(viewModel: AuthViewModel, account: SSOAccount) {
            val useCase = viewModel.selectAccountUseCase
            // Sends the challenge id, the selected account's token and the current device id
            // together.
            val result =
                useCase.challengeApi.fetchWithParams(
                    viewModel.challengeId,
                    account.token,
                    useCase.deviceIdUseCase.getDeviceId()
                )
            if (result.isSuccess) {
                viewModel.uiState.postValue(UiState.Idle.INSTANCE)
            }
            if (result.exceptionOrNull() != null) {
                viewModel.uiState.postValue(UiState.Loading.INSTANCE)
            }
        }
    }
}
