/*
 * Hands a payment result to SdkPayService from a background coroutine. Each call binds the
 * service, waits for its binder, passes the result fields to connect and then unbinds. The
 * suspension turns the bindService callback into a coroutine result. The mutex serializes binding,
 * so the connection field is read back by the same call that set it.
 */
package ru.jalnotro.sdk.domain.usecase

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.sdkpay.SdkPayResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mm.SdkPayResultUseCase
import ru.jalnotro.sdk.domain.service.SdkPayService
import ru.jalnotro.sdk.domain.service.SdkService
import logging.AppLogger

class SdkPayResultUseCaseImpl(private val context: Context, private val applicationScope: CoroutineScope) : SdkPayResultUseCase {
    private var connection: ResultServiceConnection? = null
    private val connectionLock = Mutex()

    override fun processResult(result: SdkPayResult) {
        applicationScope.launch {
            try {
                // Binding and reading the shared connection field happen under one lock, so the
                // captured connection is the one this call bound.
                val (service, boundConnection) = connectionLock.withLock { connectToService(context) to connection }
                // This runs outside the lock, so a concurrent result may already be binding its
                // own connection.
                service.connect(result.sdkOrderId, result.code, result.sessionId, result.paymentId)
                boundConnection?.let { context.unbindService(it) }
            } catch (e: Throwable) {
                // Any failure, including one thrown by bindService, is only logged.
                AppLogger.i("Failed to process result", e)
            }
        }
    }

    private suspend fun connectToService(context: Context): SdkService = suspendCoroutine { cont ->
        connection = ResultServiceConnection(cont)
        try {
            context.bindService(Intent(context, SdkPayService::class.java), connection!!, Context.BIND_AUTO_CREATE)
        } catch (e: Throwable) {
            AppLogger.i("Failed to connect to service", e)
            cont.resumeWithException(e)
        }
    }

    private class ResultServiceConnection(private val continuation: Continuation<SdkService>) : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Expects the in-process LocalBinder; any other binder type throws here.
            val binder = service as SdkPayService.LocalBinder
            continuation.resume(binder.getSdkPayService())
        }
        override fun onServiceDisconnected(arg0: ComponentName) {
            //nop
        }
    }
}
