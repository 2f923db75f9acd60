/*
 * Finishes an app installation. It reads and then clears the stored install source for the
 * package, drops its notified-download entry, and deletes its download. For a successful
 * self-update, it also records an auto-install event. Last, it sends one APP_INSTALLED event to
 * five analytics frameworks, with the install source as content and device, phone, client id and
 * installer flag as custom options.
 */
package ru.jalnotro.product.domain.usecase

import app.action.createEvent
import app.storage.api.NotifiedDownloadStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import logging.AppLogger
import productusecase.ConfirmInstallAppUseCase
import ru.jalnotro.analytics.domain.usecase.AutoUpdatingStoreEventUseCase
import ru.jalnotro.analytics.domain.usecase.GetClientIdUseCaseImpl
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.product.domain.manager.DownloadAppsManager
import ru.jalnotro.rtkwizard.domain.usecase.GetDeviceIdRtkUseCaseImpl
import app.analytics.defaults.ClearInstallSourceUseCase
import app.analytics.defaults.GetInstallSourceUseCase
import ru.jalnotro.user.domain.usecase.CurrentUserPhoneFlowImpl

/**
 * UseCase для подтверждения установки приложения
 */
class ConfirmInstallAppUseCaseImpl @Inject constructor(
    private val notifiedDownloadStorage: NotifiedDownloadStorage,
    private val downloadAppsManager: DownloadAppsManager,
    private val analyticsManager: AnalyticsManagerImpl,
    private val getInstallSourceUseCase: GetInstallSourceUseCase,
    private val clearInstallSourceUseCase: ClearInstallSourceUseCase,
    private val getDeviceIdRtkUseCase: GetDeviceIdRtkUseCaseImpl,
    private val getCurrentUserPhoneUseCase: CurrentUserPhoneFlowImpl,
    private val getClientIdUseCase: GetClientIdUseCaseImpl,
    private val recordAutoInstallEventUseCase: AutoUpdatingStoreEventUseCase

) : ConfirmInstallAppUseCase {

    /**
     * Takes the first emission of each flow, so it suspends until all three have emitted. A null
     * value becomes an empty string; for example, with no device id the map holds "rtk_device_id"
     * to "".
     */
    private suspend fun buildCustomOptions(isPackageInstaller: Boolean): Map<String, Any> {
        val deviceId = getDeviceIdRtkUseCase().first() ?: ""
        val userPhone = getCurrentUserPhoneUseCase().first().orEmpty()
        val clientId = getClientIdUseCase().first().orEmpty()
        return mapOf(
            "client_id" to clientId,
            "rtk_device_id" to deviceId,
            "user_phone" to userPhone,
            "packageInstaller" to isPackageInstaller
        )
    }

    /**
     * Cleanup and the APP_INSTALLED event happen whether or not isSuccess is true; only the
     * auto-install record of a successful self-update depends on it.
     */
    override suspend fun confirmInstall(id: String, packageName: String, slug: String?, isPackageInstaller: Boolean, isSuccess: Boolean, isSelfUpdate: Boolean) {
        val sourceId = getInstallSourceUseCase(packageName)
        clearInstallSourceUseCase(packageName)
        notifiedDownloadStorage.remove(packageName)
        // A failed deletion is only logged, so the analytics event below is still sent.
        runCatching {
            downloadAppsManager.deleteDownload(packageName)
        }.onFailure {
            AppLogger.logError(it)
        }
        // Requires both flags: a failed self-update or a successful ordinary install records
        // nothing here.
        if (isSuccess && isSelfUpdate) {
            recordAutoInstallEventUseCase.trackAutoUpdatingStore("uspeshno", "ustanovka", null)
        }

        val name = AnalyticsEventName.APP_INSTALLED
        val product = AnalyticsProduct(id = id, name = packageName, slug = slug)
        // The same event goes to all five frameworks listed.
        val analyticsFrameworks = listOf(
            AnalyticsFramework.YANDEX,
            AnalyticsFramework.MTS,
            AnalyticsFramework.JALNOTRO,
            AnalyticsFramework.APPS_FLAYER,
            AnalyticsFramework.FIREBASE
        )

        // buildCustomOptions suspends while the event is being built, so the event is handled only
        // after the three flows have emitted.
        analyticsManager.handle(
            name.createEvent(
                product = product,
                frameworks = analyticsFrameworks,
                customOptions = buildCustomOptions(isPackageInstaller),
                content = sourceId
            )
        )
    }
}
