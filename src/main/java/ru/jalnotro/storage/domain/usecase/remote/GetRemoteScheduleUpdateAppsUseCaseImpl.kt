/*
 * Turns the schedule-update field of the remote settings, JSON text, into a list of update
 * schedules parsed with Gson.
 */
package ru.jalnotro.storage.domain.usecase.remote

import com.google.gson.Gson
import app.update.UpdateSchedule
import zm.GetRemoteScheduleUpdateAppsUseCase
import usecase.GetRemoteSettingsUseCase

class GetRemoteScheduleUpdateAppsUseCaseImpl(
    private val gson: Gson,
    getRemoteSettingsUseCase: GetRemoteSettingsUseCaseImpl
) : GetRemoteScheduleUpdateAppsUseCase {
    private val remoteSettingsUseCase: GetRemoteSettingsUseCase = getRemoteSettingsUseCase
    override suspend fun getScheduleUpdateApps(): List<UpdateSchedule>? {
        return try {
            remoteSettingsUseCase.fetchSettings().getOrNull()?.scheduleUpdateApps
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    gson.fromJson(it, Array<UpdateSchedule>::class.java).toList()
                }
        } catch (ignored: Throwable) {
            null
        }

    }
}
