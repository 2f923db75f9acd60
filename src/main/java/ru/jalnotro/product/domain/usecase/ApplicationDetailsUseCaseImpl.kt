package ru.jalnotro.product.domain.usecase

import api.ApplicationsApi
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.ApplicationDetailsUseCase

class ApplicationDetailsUseCaseImpl(
    private val productPublicApi: ApplicationsApi,
    safeLauncher: SafeLauncherImpl,
    private val getDeviceDensityUseCase: DeviceDensityUseCase,
) : ApplicationDetailsUseCase {

    private val safeLauncher: SafeRunner = safeLauncher

    /**
     * Cold flow: each collection sends a fresh getApplicationInfo request and emits exactly one
     * value.
     */
    override fun getApplicationDetailsFlow(applicationId: String, packageName: String?, source: String?) = flow {
        val appInfo = safeLauncher(Unit) {
            productPublicApi.getApplicationInfo(
                appSlug = applicationId,
                packageName = packageName,
                source = source,
            )
        }
        emit(appInfo)
    }
}
