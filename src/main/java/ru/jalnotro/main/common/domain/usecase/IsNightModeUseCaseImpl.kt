/*
 * Reports as a flow whether night mode is on. The settings flow built from storage runs on the I/O
 * dispatcher, NightModeIntFlow reduces each item to its uiMode integer, and NightModeBoolFlow maps
 * that integer to a boolean using this object's context.
 */
package ru.jalnotro.main.common.domain.usecase

import android.content.Context
import android.content.res.Configuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import ru.jalnotro.settings.domain.usecase.GetJalnoTroSettingsFlowMap
import ru.jalnotro.settings.domain.usecase.SettingsStorageHolder
import usecases.NightModeSource

internal class IsNightModeUseCaseImpl(
    val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val getJalnoTroSettingsUseCase: SettingsStorageHolder,
) : NightModeSource {
    override fun observeNightMode(): Flow<Boolean> {
        return NightModeBoolFlow(
            NightModeIntFlow(GetJalnoTroSettingsFlowMap(getJalnoTroSettingsUseCase.settingsStorage.getAllSettingsFlow()).flowOn(ioDispatcher)),
            this,
        )
            .catch {
                // After any upstream error, the flow emits the current system night flag once and
                // then completes, instead of failing the collector.
                val systemNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

                emit(systemNightMode == Configuration.UI_MODE_NIGHT_YES)
            }
    }
}
