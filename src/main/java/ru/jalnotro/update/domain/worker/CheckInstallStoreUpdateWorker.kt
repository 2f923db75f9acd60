/*
 * Logs a debug marker, then runs the store auto-install use case once. Success is returned only
 * after invoke returns, and any exception it throws propagates out of doWork.
 */
package ru.jalnotro.update.domain.worker

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import logging.AppLogger

import app.update2.StartAutoInstallJalnoTroUseCase

@HiltWorker
internal class CheckInstallStoreUpdateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val startAutoInstallJalnoTroUseCase: StartAutoInstallJalnoTroUseCase,
) : CoroutineWorker(
    appContext = context,
    params = params,
) {

    override suspend fun doWork(): Result {
        AppLogger.debug("StoreUpdateStart CheckInstallStoreUpdateWorker")
        startAutoInstallJalnoTroUseCase.invoke()
        return Result.success()
    }
}
