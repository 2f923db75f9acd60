/*
 * Fetches one application's details from ApplicationsApi by id, sending the device's supported ABI
 * list and screen density with the request. The response is mapped with toAppDetails, and the
 * whole call runs inside safeLauncher.runSuspendCatching.
 */
package ru.jalnotro.product.domain.usecase

import android.os.Build
import api.ApplicationsApi
import app.mapper.toAppDetails
import ru.jalnotro.network.domain.SafeLauncherImpl

class GetApplicationDetailsUseCaseImpl(
    private val productPublicApi: ApplicationsApi,
    private val safeLauncher: SafeLauncherImpl,
    private val getDeviceDensityUseCase: DeviceDensityUseCase,
) {

    suspend fun getApplicationDetails(applicationId: String) = safeLauncher.runSuspendCatching {
        // mapNotNull drops any null entry from the platform ABI array and gives a List<String> in
        // the same order as Build.SUPPORTED_ABIS.
        val abis = Build.SUPPORTED_ABIS.mapNotNull { abi -> abi }
        val density = getDeviceDensityUseCase.getDeviceDensity()

        productPublicApi.getApplication(
            applicationId = applicationId,
            deviceCpus = abis,
            density = density,
            versionId = null,
            moderToken = null,
        ).toAppDetails()
    }
}
