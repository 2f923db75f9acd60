/*
 * Starts the SDK payment screen for an app id, an SDK order id and an order id, packed as
 * CommonPayActivityArguments under the "args" extra. The work switches to mainDispatcher, and
 * building and launching the Intent run inside the safe runner's runSuspendCatching, whose Result
 * is returned to the caller.
 */
package ru.jalnotro.common.domain.usecase

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mm.SdkPurchaseUseCase
import ru.jalnotro.common.presentation.entity.pay.CommonPayActivityArguments
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.feature.sdkpay.presentation.SdkPayActivity
import ru.jalnotro.network.domain.SafeLauncherImpl

public class StartPurchaseSdkUseCaseImpl(
	private val context: Context,
	private val mainDispatcher: CoroutineDispatcher,
	safeLauncher: SafeLauncherImpl
): SdkPurchaseUseCase {

	private val safeLauncher: SafeRunner = safeLauncher

	override suspend fun startPurchase(
		appId: String,
		sdkOrderId: String,
		orderId: String
	): Result<Unit> {
		return withContext(mainDispatcher) {
			safeLauncher.runSuspendCatching {
				with(
					Intent(context, SdkPayActivity::class.java)
				) {
					// The injected context may not be an Activity, and starting an activity from a
					// non-Activity context requires a new task.
					flags = Intent.FLAG_ACTIVITY_NEW_TASK
					putExtra(
						"args",
						CommonPayActivityArguments(
							appId,
							sdkOrderId,
							orderId
						)
					)
					context.startActivity(
						this
					)
				}
			}
		}
	}
}
