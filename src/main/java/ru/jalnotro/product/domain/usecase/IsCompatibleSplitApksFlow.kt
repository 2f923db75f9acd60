/*
 * Builds a one-shot Flow that says whether an app is compatible with split installation on this
 * device. It collects the device ABIs and checks whether the SDK reaches the remote
 * supportAndroidSdkLevel (34 if absent), then queries productPublicApi and emits isCompatible; any
 * failure emits true.
 */
package ru.jalnotro.product.domain.usecase

import android.os.Build
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal fun IsCompatibleSplitApksUseCaseImpl.compatibleSplitFlow(
    applicationId: String,
    versionId: String?,
    moderToken : String?
): Flow<Boolean> = flow {

    // mapNotNull drops any null ABI entries before they are sent in the request.
    val deviceCpus = Build.SUPPORTED_ABIS.mapNotNull { it }
    val remoteConfig = getRemotePackageInstallerConfigUseCase.getPackageInstallerConfig()
    val packageInstaller = remoteConfig?.supportAndroidSdkLevel ?: 34

    val compatibility = safeLauncher.runSuspendCatching {
        productPublicApi.getCompatibility(
            applicationId = applicationId,
            deviceCpus = deviceCpus,
            supportPackageInstaller = Build.VERSION.SDK_INT >= packageInstaller,
            versionId = versionId,
            moderToken = moderToken
        )
    }.getOrThrow()

    emit(compatibility.isCompatible)
}.catch {
    // Если запрос не удался, то есть флаг стандартной или сплит-установки не пришёл,
    // то считаем, что приложение совместимо со сплит-установкой
    emit(true)
}
