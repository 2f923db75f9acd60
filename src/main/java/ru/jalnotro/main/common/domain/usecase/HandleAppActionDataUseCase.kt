/*
 * Routes an action saved for after login to the matching use case: downloads are gated on the
 * app's A+ plans and an active-plan flow, purchases go straight to the buy flow, and any other or
 * null action succeeds with Unit. Only the download or buy call decides the returned Result.
 */
package ru.jalnotro.main.common.domain.usecase

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.jalnotro.aplus.domain.usecase.AplusActiveFlowUseCase
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.exception.APlusContainsException
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.product.domain.usecase.PreApprovalInstallDialogUseCaseImpl
import usecase.StartBuyAppUseCase
import usecase.StartDownloadUseCase
import app.util.isNotFalse

class HandleAppActionDataUseCase(
    private val startDownloadUseCase: StartDownloadUseCase,
    private val startBuyAppUseCase: StartBuyAppUseCase,
    private val preApprovalInstallDialogUseCase: PreApprovalInstallDialogUseCaseImpl,
    private val aPlusActiveFlowUseCase: AplusActiveFlowUseCase
) {
    /**
     * A null action falls to the else branch and succeeds with Unit.
     */
    suspend operator fun invoke(action: PostLoginAction?, screenName: ScreenName): Result<Any> {
        return when (action) {
            is PostLoginAction.Download -> {
                val info = action.appInfo
                if (isAplusAppAvailable(info)) {
                    // The preapproval request runs before the download starts, and its return
                    // value is not used.
                    preApprovalInstallDialogUseCase.requestPreapproval(arrayOf(info))
                    startDownloadUseCase.startDownload(info, screenName.value, null, null)
                } else {
                    // Nothing is requested or started when the check fails.
                    Result.failure(APlusContainsException())
                }
            }

            is PostLoginAction.Purchase -> startBuyAppUseCase.startBuyApp(
                action.appInfo,
                screenName,
                action.filter,
                action.category
            )

            else -> Result.success(Unit)
        }
    }

    /**
     * Apps with a null or empty plan list skip the flow. Otherwise only the first value of the
     * active-plan flow counts: a non-null plan maps to false, a null one to null, and an upstream
     * error to true, and that value is passed to isNotFalse.
     */
    suspend fun isAplusAppAvailable(info: AppInfo): Boolean {
        val aplusPlans = info.aplusPlans.orEmpty()
        if (aplusPlans.isEmpty()) return true
        val canNotInstall = aPlusActiveFlowUseCase.invoke()
            .map {
                val plan = it
                if (plan != null) {
                    false
                } else {
                    null
                }
            }
            // A failing flow counts as available
            .catch {
                emit(true)
            }.first()
        return canNotInstall.isNotFalse()
    }
}
