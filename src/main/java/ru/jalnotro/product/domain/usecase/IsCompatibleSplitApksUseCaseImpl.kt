/*
 * Answers the split-APK compatibility check by passing the package name, version and hash
 * unchanged to compatibleSplitFlow. Its three dependencies are internal properties, so other code
 * in the same module can reach them.
 */
package ru.jalnotro.product.domain.usecase

import api.ApplicationsApi
import productusecase.CompatibleSplitApksUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemotePackageInstallerConfigUseCaseImpl

/**
 * version and hash may be null; the class adds no checks of its own.
 */
class IsCompatibleSplitApksUseCaseImpl(
    internal val productPublicApi: ApplicationsApi,
    internal val safeLauncher: SafeLauncherImpl,
    internal val getRemotePackageInstallerConfigUseCase: GetRemotePackageInstallerConfigUseCaseImpl,
) : CompatibleSplitApksUseCase {

    /** Asks the store whether the app's splits suit this device; see compatibleSplitFlow. */
    override fun isCompatibleSplitApks(
        packageName: String,
        version: String?,
        hash: String?,
    ) = compatibleSplitFlow(packageName, version, hash)
}
