/*
 * Turns the fetched remote settings into a string map with two payload entries.
 */
package ru.jalnotro.analytics.domain.usecase

import analyticsapi.GetFirebasePayloadUseCase
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl

class GetFirebasePayloadUseCaseImpl(
    val getRemoteSettingsUseCase: GetRemoteSettingsUseCaseImpl
) : GetFirebasePayloadUseCase {
    suspend operator fun invoke(): Map<String, String> {
        // A failed fetch gives null settings. The collection type then falls back to an empty
        // string, and the SDK value goes through intOrZero before toString.
        val settings = getRemoteSettingsUseCase.fetchSettings().getOrNull()
        return mapOf(
            "search_collection_type" to (settings?.searchCollectionType ?: ""),
            "support_package_installer_android_sdk" to (settings?.packageInstallerSupportAndroidSdk.intOrZero()).toString(),
        )
    }
}
