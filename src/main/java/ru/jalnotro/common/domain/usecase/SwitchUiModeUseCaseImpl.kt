/*
 * Sets the app-wide AppCompat night mode on the main dispatcher; mode is passed through unchanged,
 * so callers supply one of AppCompatDelegate's MODE_NIGHT constants.
 */
package ru.jalnotro.common.domain.usecase

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mm.SwitchUiModeUseCase

internal class SwitchUiModeUseCaseImpl(
    private val mainDispatcher: CoroutineDispatcher,
) : SwitchUiModeUseCase {

    override suspend fun invoke(mode: Int) = withContext(mainDispatcher) {
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
