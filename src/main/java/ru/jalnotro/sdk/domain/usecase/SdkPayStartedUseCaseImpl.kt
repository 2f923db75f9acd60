/*
 * Tells SdkPayService that a payment has started. Each call binds the service from a background
 * coroutine, waits for its binder, calls disconnect on it and unbinds. Unlike the result use case,
 * the whole sequence runs under the mutex, so calls run strictly one at a time.
 */
package ru.jalnotro.sdk.domain.usecase

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mm.SdkPayStartedUseCase
import ru.jalnotro.sdk.domain.service.SdkPayService
import ru.jalnotro.sdk.domain.service.SdkService
import logging.AppLogger

class SdkPayStartedUseCaseImpl(private val context: Context, private val applicationScope: CoroutineScope) : SdkPayStartedUseCase {
    private var connection: StartedServiceConnection? = null
    private val connectionMutex = Mutex()

    override fun notifyStarted() {
        applicationScope.launch {
            connectionMutex.withLock {
                try {
                    connectToService(context).disconnect()
                    // The shared field still matches this call's binding, because the lock is held
                    // from bind to unbind.
                    connection?.let { context.unbindService(it) }
                } catch (e: Throwable) {
                    // Errors are logged and withLock releases the mutex, so later calls still
                    // proceed.
                    AppLogger.i("Failed to process result", e)
                }
            }
        }
    }

    private suspend fun connectToService(context: Context): SdkService = suspendCoroutine { cont ->
        connection = StartedServiceConnection(cont)
        try {
            context.bindService(Intent(context, SdkPayService::class.java), connection!!, Context.BIND_AUTO_CREATE)
        } catch (e: Throwable) {
            AppLogger.i("Failed to connect to service", e)
            // A bind failure resumes with the exception, which the caller's catch then logs.
            cont.resumeWithException(e)
        }
    }

    private class StartedServiceConnection(private val continuation: Continuation<SdkService>) : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as SdkPayService.LocalBinder
            continuation.resume(binder.getSdkPayService())
        }
        override fun onServiceDisconnected(arg0: ComponentName) {
            //nop
        }
    }
}
