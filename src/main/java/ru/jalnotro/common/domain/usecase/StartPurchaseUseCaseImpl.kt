/*
 * Opens PayActivity for a purchase on the main dispatcher. The order fields and the optional app,
 * screen and analytics data are packed into PayActivityArguments, which the activity receives as
 * the "args" extra.
 */
package ru.jalnotro.common.domain.usecase

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mm.StartPurchaseUseCase
import ru.jalnotro.core.domain.entity.PurchaseOrder
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.feature.pay.presentation.PayActivity
import ru.jalnotro.feature.pay.presentation.entity.PayActivityArguments

internal class StartPurchaseUseCaseImpl(
    private val context: Context,
    private val mainDispatcher: CoroutineDispatcher,
) : StartPurchaseUseCase {

    override suspend fun invoke(
        purchaseOrder: PurchaseOrder,
        appId: String,
        appData: AppInfo?,
        screenName: ScreenName?,
        analyticsProduct: AnalyticsProduct?,
    ) {
        // Switching to the main dispatcher lets callers invoke this from any coroutine context,
        // while startActivity runs on the main thread.
        withContext(mainDispatcher) {
            val args = PayActivityArguments(
                source = purchaseOrder.source,
                appId = appId,
                orderId = purchaseOrder.orderId,
                orderType = purchaseOrder.orderType,
                screenName = screenName,
                appInfo = appData,
                sdkOrderId = purchaseOrder.sdkOrderId,
                analyticsProduct = analyticsProduct,
            )
            val intent = Intent(context, PayActivity::class.java).apply {
                putExtra("args", args)
                // The context may not be an Activity, and starting an activity from a non-activity
                // context without FLAG_ACTIVITY_NEW_TASK throws.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
