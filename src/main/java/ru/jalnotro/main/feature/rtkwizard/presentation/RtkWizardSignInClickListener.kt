package ru.jalnotro.main.feature.rtkwizard.presentation

import android.view.View
import androidx.lifecycle.viewModelScope
import app.domain.price.setValue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.model3.LoginResult
import app.model4.Resource
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import app.auth.result.AuthResult
import app.auth.result.WizardUiState

/**
 * The wizard's sign-in button: signs in, waits up to 30 s for the user's data, records the login
 * and opens the RTK article; a failed sign-in or wait shows the login error.
 */
class RtkWizardSignInClickListener(
    private val target: RtkWizardFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val target = (this.target as RtkWizardFragment)
        target.viewModel.apply {
            viewModelScope.launch {
                // Only Success and Error are handled. Any other result leaves the state
                // unchanged.
                when (requestAuthUseCase.requestAuth(ScreenName.RtkWizard)) {
                    is LoginResult.Success -> viewModelScope.launch {
                        state.value = WizardUiState(true)
                        // Any exception inside, including the timeout's
                        // TimeoutCancellationException, ends in finishLoadingWithError.
                        runCatching {
                            // 30 s is 30000 ms, covering the user-data wait, analytics and
                            // the navigation event.
                            withTimeout(TimeUnit.SECONDS.toMillis(30)) {
                                // Ждём появления данных пользователя
                                getCurrentUserInfoUseCase().filter {
                                    // Skips non-Data states and Data with a null payload.
                                    // first() stops collecting at the first usable value.
                                    it is Resource.Data && it.data != null
                                }.first()

                                // Loading is cleared before analytics. If recordLogin
                                // throws, the failure path still emits Idle.
                                state.value = WizardUiState(false)

                                // Отправка аналитики входа
                                recordLoginRtkEventUseCase.recordLogin()

                                // Переход на статью после авторизации
                                eventChannel.setValue(
                                    AuthResult.UserAuthorized(
                                        ArticleFragmentArguments("", null, null, isFromRtk = true)
                                    )
                                )
                            }
                        }.onFailure { finishLoadingWithError() }
                    }

                    is LoginResult.Error -> {
                        finishLoadingWithError()
                    }

                    else -> Unit
                }
            }
        }
    }
}
