/*
 * Routes a batch of app sources to one of two install managers. Inside
 * safeLauncher.runSuspendCatching it reads the remote installer config. If the device SDK reaches
 * the config's supportAndroidSdkLevel, the list goes to the PackageInstaller manager; otherwise it
 * goes to the default manager.
 */
package ru.jalnotro.product.domain.usecase

import android.os.Build
import installapps.InstallAppsUseCase
import ru.jalnotro.core.entity.AppSource
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.manager.InstallAppsManagerDefault
import ru.jalnotro.product.domain.manager.InstallAppsManagerPackageInstaller
import ru.jalnotro.storage.domain.usecase.remote.GetRemotePackageInstallerConfigUseCaseImpl

class InstallAppsUseCaseImpl(
    private val installAppsManagerPackageInstaller: InstallAppsManagerPackageInstaller,
    private val installAppsManagerDefault: InstallAppsManagerDefault,
    private val getRemotePackageInstallerConfigUseCase: GetRemotePackageInstallerConfigUseCaseImpl,
    private val safeLauncher: SafeLauncherImpl
) : InstallAppsUseCase{

    override suspend fun installApps(apkSources: Array<AppSource>) {

        // An empty array returns before any config request is made.
        if (apkSources.isEmpty()) return

        safeLauncher.runSuspendCatching {
            val pIConfig = getRemotePackageInstallerConfigUseCase.getPackageInstallerConfig()
            // A null config or field means 34. With no config, a device on SDK 33 takes the
            // default manager, but a config value of 31 sends it to PackageInstaller.
            val minSdkLevel = pIConfig?.supportAndroidSdkLevel ?: 34

            val sources = apkSources.toList()
            if (Build.VERSION.SDK_INT >= minSdkLevel)
                installAppsManagerPackageInstaller.installApps(
                    apps = sources,
                    errorOnTimeOut = pIConfig
                )
            else installAppsManagerDefault.installApps(sources)
        }
    }
}
