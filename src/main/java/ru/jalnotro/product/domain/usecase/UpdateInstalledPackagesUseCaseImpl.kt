/*
 * Collects the package name of every installed activity that shows in the launcher and posts them
 * to the recommendations API. The call runs inside safeLauncher.runSuspendCatching, which returns
 * it as a Result<Unit>.
 */
package ru.jalnotro.product.domain.usecase

import android.content.Context
import android.content.Intent
import api.RecommendationsApi
import app.data.response.InstalledPackagesRequest
import ru.jalnotro.network.domain.SafeLauncherImpl
import app.update2.UpdateInstalledPackagesUseCase

class UpdateInstalledPackagesUseCaseImpl(
    private val safeLauncher: SafeLauncherImpl,
    private val updateInstalledPackages: RecommendationsApi,
    private val context: Context
) : UpdateInstalledPackagesUseCase {

    override suspend operator fun invoke(): Result<Unit> = safeLauncher.runSuspendCatching {
        val intent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // Flag 0 asks for no extra match options. A package with several launcher activities
        // appears once per activity, because the list is not deduplicated.
        val packageNames = context.packageManager.queryIntentActivities(intent, 0)
            .map { it.activityInfo.packageName }
        updateInstalledPackages.postRecommendedPackageNames(InstalledPackagesRequest(packageNames))
    }
}
