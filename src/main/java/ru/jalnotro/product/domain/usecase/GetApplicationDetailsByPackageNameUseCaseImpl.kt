/*
 * Fetches an app's details by package name, sending the device's supported ABIs and screen density
 * so the API can match them to the device. The response is mapped to ApplicationDetails. Any
 * exception from the density lookup, the API call or the mapping comes back as a failed Result.
 */
package ru.jalnotro.product.domain.usecase

import android.os.Build
import api.ApplicationsApi
import app.mapper.toAppDetails
import app.model4.ApplicationDetails
import ru.jalnotro.core.domain.SafeLauncher
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.GetApplicationDetailsByPackageNameUseCase

class GetApplicationDetailsByPackageNameUseCaseImpl(
    private val productPublicApi: ApplicationsApi,
    safeLauncher: SafeLauncherImpl,
    private val getDeviceDensityUseCase: DeviceDensityUseCase,
) : GetApplicationDetailsByPackageNameUseCase {
    private val safeLauncher: SafeLauncher = safeLauncher

    override suspend fun getApplicationDetailsByPackageName(packageName: String): Result<ApplicationDetails> = safeLauncher.runSuspendCatching {
        // SUPPORTED_ABIS is a platform array of possibly-null strings, so nulls are dropped; the
        // order is kept, most preferred ABI first.
        val deviceCpus = Build.SUPPORTED_ABIS.filterNotNull()
        val density = getDeviceDensityUseCase.getDeviceDensity()
        // Runs inside runSuspendCatching, so a failure here is not thrown to the caller.
        productPublicApi.getApplicationByPackageName(packageName, deviceCpus, density)
            .let { source ->
                source.toAppDetails()
            }
    }
}
