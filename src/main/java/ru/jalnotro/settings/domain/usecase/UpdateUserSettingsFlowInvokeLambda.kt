/*
 * Sends one setting change to the server through the outer use case's API and safe launcher, saves
 * it locally on success, then emits the mapped UserSettings.
 */
package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import mapping.toDomainModel
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import app.notify.UserSettings
import settings.network.UserSettingsNetwork

internal class UpdateUserSettingsFlowInvokeLambda(
    private val systemName: SettingSystemName,
    private val value: Any,
    private val outer: UpdateUserSettingsFlowUseCaseImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<UserSettings>) {
        // Only RECOMMEND, NEWS and UPDATES map to a request body, and any other name throws.
        // Values become Boolean from their string form, so only "true" in any letter case gives
        // true.
        val newUserSettings = when (systemName) {
            SettingSystemName.RECOMMEND -> UserSettingsNetwork(recommend = value.toString().toBoolean())
            SettingSystemName.NEWS -> UserSettingsNetwork(news = value.toString().toBoolean())
            SettingSystemName.UPDATES -> UserSettingsNetwork(updates = value.toString().toBoolean())
            else -> throw IllegalArgumentException()
        }
        val result = outer.safeLauncher.runSuspendCatching {
            val saveLambda = UpdateUserSettingsFlowSaveLambda(outer, newUserSettings)
            saveLambda.invoke(this)
        }.map { it.toDomainModel() }

        if (result.isSuccess) {
            outer.saveJalnoTroSettingStateUseCase.saveJalnoTroSettingState(systemName, value)
        }
        // A failed call is rethrown here, so collectors see the exception instead of an item.
        collector.emit(result.getOrThrow())
    }
}
