/*
 * Fetches one application's details as a cold flow. Each collection makes one API call, passing
 * the device's supported ABIs and a density bucket from DeviceDensityUseCase, and maps the
 * response to app details inside the safe runner.
 */
package ru.jalnotro.product.domain.usecase

import android.os.Build
import api.ApplicationsApi
import app.mapper.toAppDetails
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.ApplicationDetailsUseCase

class ApplicationDetailsUseCaseImpl(
    private val productPublicApi: ApplicationsApi,
    safeLauncher: SafeLauncherImpl,
    private val getDeviceDensityUseCase: DeviceDensityUseCase,
) : ApplicationDetailsUseCase {

    /**
     * Kept as the SafeRunner interface, so only the runner's own methods are used on it here.
     */
    private val safeLauncher: SafeRunner = safeLauncher

    override fun getApplicationDetailsFlow(applicationId: String, packageName: String?, source: String?) = flow {
        // The store's details endpoint takes the device's ABIs and density; packageName and source
        // have no place in its query.
        val appInfo = safeLauncher.runSuspendCatching {
            productPublicApi.getApplication(
                applicationId = applicationId,
                deviceCpus = Build.SUPPORTED_ABIS.filterNotNull(),
                density = getDeviceDensityUseCase.getDeviceDensity(),
                versionId = null,
                moderToken = null,
            ).toAppDetails()
        }
        // The runner's returned value is emitted as it is, with no getOrThrow, so collectors must
        // check it for failure themselves.
        emit(appInfo)
    }
}
