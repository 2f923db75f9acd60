package ru.jalnotro.product.domain.usecase

import api.ApplicationsApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import productusecase.CompatibleSplitApksUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemotePackageInstallerConfigUseCaseImpl

class IsCompatibleSplitApksUseCaseImpl(
    private val productPublicApi: ApplicationsApi,
    private val safeLauncher: SafeLauncherImpl,
    private val getRemotePackageInstallerConfigUseCase: GetRemotePackageInstallerConfigUseCaseImpl,
) : CompatibleSplitApksUseCase {

    override fun invoke(
        packageName: String,
        version: String?,
        hash: String?,
    ) = flow {
        emit(
            safeLauncher.launch {
                // A missing config, from an empty flow or a null value, does not block the check
                // and the server is still asked.
                getRemotePackageInstallerConfigUseCase.getFlow().firstOrNull()?.let { config ->
                    if (!config.enable) {
                        // A disabled installer config answers false without calling the API.
                        return@launch false
                    }
                }

                productPublicApi
                    .verifySignOfSplitApks(packageName, version, hash)
            },
        )
    }
        .catch { cause -> emit(cause.delegateIfCancel { false }) }
}
