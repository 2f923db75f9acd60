/*
 * Starts buying an app: it may first log a button-tap analytics event, then marks the app as in
 * progress in the bought-apps manager and requests a purchase order for it. On a successful order,
 * the in-progress mark is cleared and the purchase flow starts with that order. On an API error
 * saying the app is already purchased, the mark is cleared and a download starts instead. On any
 * other failure, the error is logged, the mark is cleared and the error is rethrown, ending as a
 * failed Result.
 */
package ru.jalnotro.product.domain.usecase

import app.action.Action
import app.action.createEvent
import app.model3.BoughtApp
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.common.domain.usecase.CompositeLogger
import mm.StartPurchaseUseCase
import ru.jalnotro.core.data.entity.ApiErrorCode
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.product.domain.manager.BoughtAppsManager
import ru.jalnotro.purchase.domain.usecase.GetPurchaseOrderUseCaseImpl
import usecase.StartBuyAppUseCase
import usecase.StartDownloadUseCase

internal class StartBuyAppUseCaseImpl(
    private val getPurchaseOrderUseCase: GetPurchaseOrderUseCaseImpl,
    private val startDownloadUseCase: StartDownloadUseCase,
    private val boughtAppManager: BoughtAppsManager,
    private val startPurchaseUseCase: StartPurchaseUseCase,
    private val logErrorUseCase: CompositeLogger,
    private val analyticsManager: AnalyticsManagerImpl
) : StartBuyAppUseCase {

    /**
     * appData drives every step. screenName feeds the analytics event, the purchase flow and the
     * download source, while sourceScreen and similarScreen appear only in the tap event.
     */
    override suspend fun startBuyApp(
        appData: AppInfo,
        screenName: ScreenName?,
        sourceScreen: String?,
        similarScreen: String
    ): Result<Unit> {

        // The tap event is sent only when a screen name is given, with the price as its value,
        // similarScreen as the category option and sourceScreen as its content.
        screenName?.let {
            analyticsManager.handle(
                event = AnalyticsEventName.APP_BUTTON_TAP.createEvent(
                    product = AnalyticsProduct(
                        id = appData.id,
                        name = appData.packageName,
                        slug = appData.slug,
                    ),
                    screenName = screenName,
                    eventLabel = Action.Buy.INSTANCE.apiValue,
                    value = appData.price,
                    customOptions = mapOf(("category" to similarScreen)),
                    content = sourceScreen
                )
            )
        }

        // This one instance, built from id, package name and slug, is passed both to add the
        // in-progress mark and to each removal below.
        val boughtApp = BoughtApp(appData.id, appData.packageName, appData.slug)
        // The app is marked in progress before the order request, so the mark covers the whole
        // network round trip.
        boughtAppManager.addInProgressApp(boughtApp)

        // Exceptions raised inside, including the one rethrown by onError, come back as a
        // failed Result rather than propagating.
        return runCatching {
            // A store application order is requested by app id alone, with the order, SDK order,
            // account and profile identifiers all left null.
            getPurchaseOrderUseCase.getPurchaseOrder(
                OrderSource.Store,
                OrderType.Application,
                appData.id,
                orderId = null,
                sdkOrderId = null,
                obfuscatedAccountId = null,
                obfuscatedProfileId = null
            ).handleResponse(
                onSuccess = { purchaseOrder ->
                    boughtAppManager.removeInProgressApp(boughtApp)
                    startPurchaseUseCase.invoke(
                        purchaseOrder = purchaseOrder,
                        appId = appData.id,
                        appData = appData,
                        screenName = screenName,
                        analyticsProduct = AnalyticsProduct(
                            id = appData.id,
                            name = appData.packageName,
                            slug = appData.slug,
                        )
                    )
                },
                onApiError = {
                    when(it?.error?.code) {
                        // An app that is already purchased is downloaded directly
                        ApiErrorCode.APP_ALREADY_PURCHASED.code -> {
                            // The mark is cleared before the download starts; downloadSource is
                            // the screen's path, or null when no screen name was given.
                            boughtAppManager.removeInProgressApp(boughtApp)
                            startDownloadUseCase.startDownload(
                                appInfo = appData,
                                downloadSource = screenName?.path,
                                versionId = null,
                                moderToken = null
                            )
                            true
                        }
                        else -> false
                    }
                },
                onError = {
                    logErrorUseCase.log("Failed to get purchase session", null, it)
                    boughtAppManager.removeInProgressApp(boughtApp)
                    throw it
                }
            )
        }
    }
}
