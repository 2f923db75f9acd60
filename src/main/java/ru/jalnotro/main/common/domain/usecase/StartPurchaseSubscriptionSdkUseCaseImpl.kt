/*
 * Opens the SDK subscription payment screen for one order. On the main dispatcher, it packs the
 * order, app and subscription ids into the screen's arguments, puts them under the "args" extra
 * and starts the activity, returning the safe launcher's Result.
 */
package ru.jalnotro.main.common.domain.usecase

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.jalnotro.main.feature.subscriptions.sdk.presentation.SdkSubscriptionsPayActivity
import ru.jalnotro.main.feature.subscriptions.sdk.presentation.entity.SdkSubscriptionsPayActivityArguments
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.StartPurchaseSubscriptionSdkUseCase

class StartPurchaseSubscriptionSdkUseCaseImpl(
    private val context: Context,
    private val mainDispatcher: CoroutineDispatcher,
    private val safeLauncher: SafeLauncherImpl,
) : StartPurchaseSubscriptionSdkUseCase {
    override suspend fun startPurchaseSubscription(
        sdkOrderId: String,
        appId: String,
        subscriptionId: String,
    ): Result<Unit> = withContext(mainDispatcher) {
        safeLauncher.runSuspendCatching {
            val arguments = SdkSubscriptionsPayActivityArguments(
                sdkOrderId,
                appId,
                subscriptionId,
            )
            val intent = Intent(context, SdkSubscriptionsPayActivity::class.java)
            // NEW_TASK is required when the held context is not an activity, because Android
            // refuses startActivity from such a context without it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("args", arguments)

            context.startActivity(intent)
        }
    }
}
