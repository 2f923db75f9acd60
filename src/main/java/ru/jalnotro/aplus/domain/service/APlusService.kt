/*
 * A bound service answers binder checkIsActive calls by reporting subscription status through a
 * callback. A request with a package name queues its callback and launches a coroutine on the IO
 * dispatcher under one shared job. The first coroutine to finish sends its code to every queued
 * callback, cancels the remaining coroutines, clears the queue and stops the service. A request
 * without a package name gets an immediate answer on the calling thread. scope is assigned in
 * onCreate, which binder calls depend on.
 */
package ru.jalnotro.aplus.domain.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import callback.ResultCallback
import callback.ResultCallbackStub
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import logging.AppLogger
import ru.jalnotro.core.domain.handleResponse
import aplususecases.APlusActiveUseCase

@AndroidEntryPoint
class APlusService : HiltAPlusService() {

    @Inject
    internal lateinit var aPlusActiveUseCase: APlusActiveUseCase

    @Inject
    internal lateinit var dispatcherIo: CoroutineDispatcher

    /**
     * Callbacks still waiting for an answer; concurrent because binder calls can arrive on several
     * threads at once.
     */
    private val callbacks = ConcurrentLinkedQueue<ResultCallback>()
    /**
     * Parent of every request coroutine; the supervisor keeps one failed child from cancelling the
     * others, and dispatchResult cancels the rest.
     */
    private val job = SupervisorJob()
    private val binder = object : ResultCallbackStub() {
        override fun checkIsActive(packageName: String?, callback: ResultCallback) {
            if (packageName.isNullOrEmpty()) {
                runCatching {
                    callback.onResult(RESULT_NO_PACKAGE_NAME, DEFAULT_FLAGS)
                }.onFailure {
                    AppLogger.error(it, "Send result failed")
                }
                return
            }
            callbacks.offer(callback)
            scope.launch {
                if (packageName.isNullOrEmpty()) {
                    dispatchResult(RESULT_NO_PACKAGE_NAME, DEFAULT_FLAGS)
                    return@launch
                }
                // true maps to RESULT_HAS_SUBSCRIPTION and false to RESULT_NO_SUBSCRIPTION; errors
                // also report no subscription, and not-authorized reports RESULT_NO_AUTH.
                aPlusActiveUseCase.checkActive().handleResponse(
                    onSuccess = { active ->
                        dispatchResult(if (active) RESULT_HAS_SUBSCRIPTION else RESULT_NO_SUBSCRIPTION, DEFAULT_FLAGS)
                    },
                    onError = {
                        dispatchResult(RESULT_NO_SUBSCRIPTION, DEFAULT_FLAGS)
                    },
                    onNotAuthorized = {
                        dispatchResult(RESULT_NO_AUTH, DEFAULT_FLAGS)
                        true
                    },
                )
            }
        }
    }

    private lateinit var scope: CoroutineScope

    /**
     * One result goes to every queued callback. A throwing callback is logged and the rest still get it.
     * Then pending work on the shared job is cancelled and the service stops.
     */
    private fun dispatchResult(code: Int, flags: Int) {
        callbacks.forEach { callback ->
            runCatching {
                callback.onResult(code, flags)
            }.onFailure {
                AppLogger.error(it, "Send result failed")
            }
        }
        job.cancelChildren()
        callbacks.clear()
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        scope = CoroutineScope(dispatcherIo + job)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests still running are cancelled, so their callbacks receive no result.
        job.cancel()
        callbacks.clear()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system does not restart it after killing it; work arrives only through binding.
        return Service.START_NOT_STICKY
    }

    companion object {

        const val DEFAULT_FLAGS = 0

        const val RESULT_HAS_SUBSCRIPTION = -1

        const val RESULT_NO_SUBSCRIPTION = -2

        const val RESULT_NO_PACKAGE_NAME = -2

        const val RESULT_NO_AUTH = -3

    }
}
