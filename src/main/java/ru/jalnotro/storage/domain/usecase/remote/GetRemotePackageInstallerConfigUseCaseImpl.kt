/*
 * Reads the remote settings once and turns them into a package installer setting. It returns null
 * when the fetch fails or yields no value.
 */
package ru.jalnotro.storage.domain.usecase.remote

import packageinstaller.PackageInstallerSetting
import zm.GetRemotePackageInstallerConfigUseCase
import usecase.GetRemoteSettingsUseCase

class GetRemotePackageInstallerConfigUseCaseImpl(
    getRemoteSettingsUseCase: GetRemoteSettingsUseCaseImpl
) : GetRemotePackageInstallerConfigUseCase {

    private val remoteSettingsUseCase: GetRemoteSettingsUseCase = getRemoteSettingsUseCase

    override suspend fun getPackageInstallerConfig(): PackageInstallerSetting? {
        val config = remoteSettingsUseCase.fetchSettings().getOrNull()
            ?: return null
        // defaults used when the remote settings leave these values out
        val androidSdk = config.packageInstallerSupportAndroidSdk ?: 34
        // With neither value present, the result holds 34 and 120000; any value that is present is
        // used as is.
        val errorTimeout = config.packageInstallerErrorTimeout ?: 120000
        return PackageInstallerSetting(androidSdk, errorTimeout)
    }
}
