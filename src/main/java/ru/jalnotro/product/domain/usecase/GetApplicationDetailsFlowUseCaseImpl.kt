/*
 * Builds a cold flow that, on each collection, fetches one app version's details for this device's
 * ABIs and density and emits them once.
 */
package ru.jalnotro.product.domain.usecase

import android.os.Build
import app.mapper.toAppDetails
import kotlinx.coroutines.flow.flow

/**
 * Extension on the use case, so it uses that class's API, launcher and density members.
 */
private fun GetApplicationDetailsFlowUseCaseImpl.applicationDetailsFlow(
    applicationId: String,
    versionId: String,
    moderToken: String
) = flow {
    val deviceCpus = Build.SUPPORTED_ABIS.filterNotNull()

    val density = getDeviceDensityUseCase.getDeviceDensity()

    // getOrThrow rethrows any caught failure, so errors end the flow for the collector instead of
    // being emitted.
    emit(value = safeLauncher.runSuspendCatching {
        productPublicApi.getApplication(
            applicationId,
            deviceCpus = deviceCpus,
            density = density,
            versionId = versionId,
            moderToken = moderToken,
        )
            .let { it.toAppDetails() }
    }.getOrThrow())
}
