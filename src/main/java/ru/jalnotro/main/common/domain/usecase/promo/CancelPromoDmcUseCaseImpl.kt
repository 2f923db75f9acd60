/*
 * Cancels the scheduled promo push for one specific application and coupon pair by updating the
 * copy count and cancelling the WorkManager job whose fixed id matches the one
 * LaunchPromoDmcUseCaseImpl enqueues; empty or other pairs do nothing.
 */
package ru.jalnotro.main.common.domain.usecase.promo

import androidx.work.WorkManager
import app.context2.ContextHolder
import ru.jalnotro.storage.domain.usecase.promo.UpdateCountCopyDmcUseCaseImpl
import xm.CancelPromoDmcUseCase
import usecases.UpdateCountCopyDmc
import java.util.UUID

class CancelPromoDmcUseCaseImpl(
    updateCountCopyDmcUseCase: UpdateCountCopyDmcUseCaseImpl,
    private val cancelPushWorkerUseCase: ContextHolder,
) : CancelPromoDmcUseCase {

    private val updateCountCopyDmcUseCase: UpdateCountCopyDmc = updateCountCopyDmcUseCase

    override suspend operator fun invoke(applicationId: String?, couponId: String?) {
        if (applicationId.isNullOrEmpty() || couponId.isNullOrEmpty()) return
        if (applicationId == "bdc98222-f0e1-4466-9908-454c34d3e069" && couponId == "261e03c5-9f30-4b31-9400-7751dfb1fea9") {
            updateCountCopyDmcUseCase.updateCount()
            // Must equal the id used when scheduling, or cancelWorkById finds nothing to cancel.
            val workId = UUID.fromString("594e7ff6-0582-46ea-80c7-6c2727b205b6")
            val workManager = WorkManager.getInstance(cancelPushWorkerUseCase.context)
            workManager.cancelWorkById(workId)
            return
        }
    }
}
