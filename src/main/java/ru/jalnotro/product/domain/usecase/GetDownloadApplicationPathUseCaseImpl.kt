/*
 * Resolves download links for an application by asking the versions API for APKs that match this
 * device's supported ABIs and screen density, optionally for a given version or moderator token.
 * If the response carries a coupon, a promotion event is sent before the links are returned, and
 * all of it runs inside the safe runner's Result.
 */
package ru.jalnotro.product.domain.usecase

import android.os.Build
import api.ApplicationVersionsApi
import app.model4.ShowAppPromotion
import globalevent.SendGlobalEventUseCase
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.core.domain.entity.DownloadPath
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.GetDownloadApplicationPathUseCase

class GetDownloadApplicationPathUseCaseImpl(
    private val productPrivateApi: ApplicationVersionsApi,
    safeLauncher: SafeLauncherImpl,
    private val sendGlobalEventUseCase: SendGlobalEventUseCase,
    private val getDeviceDensityUseCase: DeviceDensityUseCase,
) : GetDownloadApplicationPathUseCase {

    private val safeLauncher: SafeRunner = safeLauncher

    override suspend fun getDownloadApplicationPath(
        id: String,
        title: String?,
        versionId: String?,
        moderToken: String?,
    ): Result<List<DownloadPath>> = safeLauncher.runSuspendCatching {
        val apks = productPrivateApi.getApks(
            applicationId = id,
            deviceCpus = Build.SUPPORTED_ABIS.filterNotNull(),
            density = getDeviceDensityUseCase.getDeviceDensity(),
            versionId = versionId,
            moderToken = moderToken,
        )
        // With no details or no coupon, no event is sent; a null title becomes an empty app name.
        apks.details?.coupon?.let { coupon ->
            sendGlobalEventUseCase.sendEvent(
                ShowAppPromotion(
                    promoId = coupon.couponId,
                    appName = title.orEmpty(),
                    applicationId = id,
                    finishedAt = coupon.finishedAt,
                )
            )
        }
        // The main APK URL always comes first, then any AAB-derived URLs; a null aabApkUrls gives
        // a one-item list.
        listOf(DownloadPath(path = apks.apkUrl)) + (apks.aabApkUrls?.map { DownloadPath(path = it.downloadUrl) } ?: emptyList())
    }
}
