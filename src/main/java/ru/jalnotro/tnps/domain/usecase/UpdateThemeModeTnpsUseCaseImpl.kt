/*
 * Reads the night-mode flag once and sets the TnpsSdk theme to DARK or LIGHT to match, ignoring
 * any SDK exception.
 */
package ru.jalnotro.tnps.domain.usecase

import kotlinx.coroutines.flow.first
import usecases.NightModeSource
import ru.dortavo.mtsquestionnaire.api.model.TnpsTheme
import tnpssdk.TnpsSdk
import usecase.UpdateThemeModeTnpsUseCase
import app.util.isTrueValue

class UpdateThemeModeTnpsUseCaseImpl(
    private val tnpsSdk: TnpsSdk,
    private val isNightModeUseCase: NightModeSource
) : UpdateThemeModeTnpsUseCase {

    override suspend fun applyThemeMode() {
        // Only a value that isTrueValue accepts gives DARK; every other value gives LIGHT.
        isNightModeUseCase.observeNightMode().first().let { isDark ->
            val theme = if (isDark.isTrueValue()) TnpsTheme.DARK else TnpsTheme.LIGHT
            runCatching {
                tnpsSdk.setTheme(theme)
            }
        }
    }
}
