/*
 * Schedules a one-time internal push for one matching application and coupon pair, unless the
 * stored copy count is already above zero. On the injected dispatcher it reads the current count,
 * builds title, body and deep link input data, and enqueues SendInternalPushWorker under a fixed
 * id and a unique work name. CancelPromoDmcUseCaseImpl later cancels that job by the same id.
 */
package ru.jalnotro.main.common.domain.usecase.promo

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import buildconfig.AppBuildConfig
import app.context2.ContextProvider
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.push.domain.worker.SendInternalPushWorker
import ru.jalnotro.storage.domain.usecase.promo.CountCopyDmcDataStore
import ru.jalnotro.storage.domain.usecase.promo.GetCountCopyDmcUseCaseFlow
import xm.LaunchPromoDmcUseCase
import dispatchers.DispatcherProvider
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit

class LaunchPromoDmcUseCaseImpl(
    private val context: Context,
    dispatcherIo: DispatcherProvider,
    private val getCountCopyDmcUseCase: CountCopyDmcDataStore,
    private val scheduleInternalPushSendUseCase: ContextProvider,
) : LaunchPromoDmcUseCase {

    private val dispatcher: CoroutineDispatcher = dispatcherIo

    override suspend operator fun invoke(applicationId: String?, couponId: String?) {
        if (applicationId.isNullOrEmpty() || couponId.isNullOrEmpty()) return
        if (applicationId == "bdc98222-f0e1-4466-9908-454c34d3e069" && couponId == "261e03c5-9f30-4b31-9400-7751dfb1fea9") {
            // The count is read once with first() rather than collected, so later changes to the
            // store do not affect this call.
            withContext(dispatcher) {
                // skip the push if the user has already copied a DMC code
                if (GetCountCopyDmcUseCaseFlow(getCountCopyDmcUseCase.dataStore.data).first().intOrZero() > 0) return@withContext

                val workId = UUID.fromString("594e7ff6-0582-46ea-80c7-6c2727b205b6")
                // DEV_MODE shortens the delay to one minute; otherwise it is 1440 minutes, which
                // is 86,400,000 ms, or one day.
                val delayMillis = TimeUnit.MINUTES.toMillis(if (AppBuildConfig.DEV_MODE) 1L else 1440L)
                val dataMap = mapOf(
                    "title" to context.getString(R.string.dmc_promo_push_title),
                    "body" to context.getString(R.string.dmc_promo_push_text),
                    "deepLink" to "https://store.example/dl/purchases",
                )
                val workManager = WorkManager.getInstance(scheduleInternalPushSendUseCase.context)
                val request = OneTimeWorkRequest.Builder(SendInternalPushWorker::class.java)
                    .setId(workId)
                    .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                    .setInputData(Data.Builder().putAll(dataMap).build())
                    .build()
                // KEEP leaves a pending or running job under this name untouched, so repeated
                // calls neither duplicate the push nor restart its one-day delay.
                workManager.enqueueUniqueWork(
                    "dmc_promo_push_worker",
                    ExistingWorkPolicy.KEEP,
                    Collections.singletonList(request),
                )
            }

        }
    }
}
