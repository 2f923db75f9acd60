/*
 * Answers whether the remote settings enable UGC video in apps.
 */
package ru.jalnotro.storage.domain.usecase.remote

import ru.jalnotro.core.domain.usecase.remote.GetRemoteIsUgcEnableUseCase

class GetRemoteIsUgcEnableUseCaseImpl(
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCaseImpl
) : GetRemoteIsUgcEnableUseCase {

    override suspend fun isUgcEnabled(): Boolean {
        val result = getRemoteSettingsUseCase.fetchSettings()
        // A failed settings fetch or a null flag both compare unequal to true, so either case
        // returns false.
        return result.getOrNull()?.isUgcVideoInAppsEnabled == true
    }
}
