/*
 * Lets another app start an in-app purchase or subscription through an AIDL binder, and sends each
 * result back to that caller's callback. startPay stores the callback under sdkOrderId.
 * Subscriptions go straight to their use case; other orders first fetch an order and then start
 * the purchase use case. In-process code reaches connect and disconnect through LocalBinder:
 * connect delivers one result and stops the service, and an optional 2-second timer fails every
 * pending callback with code 4.
 */
package ru.jalnotro.sdk.domain.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import dagger.internal.Preconditions
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pay.holder.PayCallbackHolder
import app.common.ConditionCheck
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.data.entity.OrderType
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.pay.ipc.IPayCallback
import ru.jalnotro.pay.ipc.IPayService
import ru.jalnotro.pay.ipc.entity.PayResult
import ru.jalnotro.pay.ipc.entity.SdkOrder
import app.purchase2.PurchaseComponent
import app.purchase2.ServiceHolder
import mm.SdkPurchaseUseCase
import usecases.GetPurchaseOrderUseCase
import usecases.StartPurchaseSubscriptionSdkUseCase

class SdkPayService : Service(), SdkService {

    /**
     * Set in onCreate; reading any of these before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serviceScope: CoroutineScope
    lateinit var dispatcherMain: CoroutineDispatcher
    lateinit var startPurchaseSdkUseCase: SdkPurchaseUseCase
    lateinit var startPurchaseSubscriptionSdkUseCase: StartPurchaseSubscriptionSdkUseCase
    lateinit var getPurchaseOrderUseCase: GetPurchaseOrderUseCase
    lateinit var isNeedRequestSystemPermissionsUseCase: ConditionCheck

    /**
     * Parent of serviceScope, so one failed coroutine does not cancel the others; cancelling it in
     * onDestroy stops all of them.
     */
    private val supervisorJob = SupervisorJob()

    /** callback'и, ожидающие результат: sdkOrderId → holder с callback */
    private val pendingCallbacks = ConcurrentHashMap<String, PayCallbackHolder>()

    /** таймаут на отображение Activity покупки — 2 секунды */
    private var activityTimeoutJob: Job? = null

    private val localBinder = LocalBinder()

    // ── AIDL-реализация ───────────────────────────────────────────────────────

    private val payServiceBinder = PayServiceStub()

    inner class PayServiceStub : IPayService.Stub() {
        fun startPay(order: SdkOrder, callback: IPayCallback) {
            // A second startPay with the same sdkOrderId replaces the earlier holder, so the first
            // caller never gets a result.
            pendingCallbacks[order.sdkOrderId] = PayCallbackHolder(callback)
            // startPay returns at once; the result always arrives later through sendResult or
            // sendResultToAll.
            serviceScope.launch {

                // For a productType other than 0 or 1, resolveOrderType throws inside this
                // coroutine before any result is sent, so the holder stays pending.
                if (resolveOrderType(order) == OrderType.Subscription) {
                    // The timer is armed before the use case is called, so a slow start still
                    // counts against the 2-second window.
                    startShowActivityTimeout()
                    withContext(dispatcherMain) {
                        startPurchaseSubscriptionSdkUseCase.startPurchaseSubscription(
                            sdkOrderId = order.sdkOrderId,
                            appId = order.appId,
                            subscriptionId = order.productId
                        )
                    }
                } else {
                    // getOrThrow turns a failed Result into an exception, so failed results and
                    // thrown errors both reach onError and send code 3.
                    runCatching {
                        getPurchaseOrderUseCase.getPurchaseOrder(
                            source = OrderSource.Sdk,
                            type = resolveOrderType(order),
                            itemId = order.productId,
                            orderId = null,
                            sdkOrderId = order.sdkOrderId,
                            obfuscatedAccountId = null,
                            obfuscatedProfileId = null
                        ).getOrThrow()
                    }.handleResponse(
                        onSuccess = { response ->
                            startShowActivityTimeout()
                            withContext(dispatcherMain) {
                                // Uses the orderId returned by getPurchaseOrder, so this only runs
                                // after the order request succeeds.
                                startPurchaseSdkUseCase.startPurchase(
                                    appId = order.appId,
                                    sdkOrderId = order.sdkOrderId,
                                    orderId = response.orderId
                                )
                            }
                        },
                        onError = {
                            sendResult(
                                sdkOrderId = order.sdkOrderId,
                                sessionId = null,
                                paymentId = null,
                                code = 3
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * 0 maps to InApp and 1 to Subscription; for example, 2 throws IllegalArgumentException.
     */
    private fun resolveOrderType(order: SdkOrder): OrderType {
        return when (order.productType) {
            0 -> OrderType.InApp
            1 -> OrderType.Subscription
            else -> throw IllegalArgumentException("Unknown product type: ${order.productType}")
        }
    }

    /** Доставляет результат конкретному потребителю (по sdkOrderId). */
    private suspend fun sendResult(
        sdkOrderId: String,
        sessionId: String?,
        paymentId: String?,
        code: Int
    ) {
        // remove returns the holder only once, so a repeated or late result for the same id is
        // dropped.
        val holder = pendingCallbacks.remove(sdkOrderId) ?: return
        withContext(dispatcherMain) {
            // A failing callback is ignored here, for example a RemoteException when the calling
            // process has died.
            runCatching {
                holder.callback.onResult(
                    PayResult(sdkOrderId, sessionId, paymentId, code)
                )
            }
        }
    }

    private suspend fun sendResultToAll(code: Int) {
        // Works on a copy of the keys and takes a new copy after each pass. Ids added while
        // withContext suspends are failed too: with keys {a, b}, if c is added during delivery,
        // the second pass delivers c.
        var entries = HashSet(pendingCallbacks.keys)
        while (entries.isNotEmpty()) {
            entries.forEach { sdkOrderId ->
                withContext(dispatcherMain) {
                    runCatching {
                        // remove makes sure each id receives at most one result, even if
                        // sendResult runs for it at the same time.
                        pendingCallbacks.remove(sdkOrderId)?.callback?.onResult(
                            PayResult(sdkOrderId, null, null, code)
                        )
                    }
                }
            }
            entries = HashSet(pendingCallbacks.keys)
        }
    }

    private fun startShowActivityTimeout() {
        // Only one timer exists; each new purchase restarts the 2-second window.
        activityTimeoutJob?.cancel()
        // The timer is armed only when this check returns true; otherwise no timeout result is
        // ever sent.
        if (isNeedRequestSystemPermissionsUseCase.invoke()) {
            activityTimeoutJob = serviceScope.launch {
                // Also absorbs the CancellationException thrown by delay when disconnect or a new
                // timer cancels this job.
                runCatching {
                    delay(2000L)
                    sendResultToAll(code = 4)
                }
            }
        }
    }

    /**
     * Stops the pending code-4 broadcast; the pending callbacks still wait for connect.
     */
    override fun disconnect() {
        activityTimeoutJob?.cancel()
    }

    override fun connect(sdkOrderId: String, code: Int, sessionId: String, paymentId: String?) {
        // Puts the service in the started state, so the stopSelf below has a started state to end.
        startService(Intent(this@SdkPayService, SdkPayService::class.java))
        serviceScope.launch {
            runCatching {
                sendResult(
                    sdkOrderId = sdkOrderId,
                    sessionId = sessionId,
                    paymentId = paymentId,
                    code = code
                )
            }
            // Runs even if sending failed; while clients are still bound, the service stays alive.
            stopSelf()
        }
    }

    // ── Service lifecycle ─────────────────────────────────────────────────────

    override fun onCreate() {
        super.onCreate()

        // Dependencies are pulled from the Hilt entry point by hand, and each one is null-checked
        // before it is stored.
        val builder = ServiceHolder()
        builder.context = applicationContext
        builder.listener = EntryPointAccessors.fromApplication(this, PurchaseComponent::class.java)
        Preconditions.checkBuilderRequirement(builder.context, Context::class.java)
        Preconditions.checkBuilderRequirement(builder.listener, PurchaseComponent::class.java)
        val dependencies = builder.listener
        Preconditions.checkNotNullFromComponent(dependencies.appScope)
        val dispatcher = dependencies.dispatcher
        Preconditions.checkNotNullFromComponent(dispatcher)
        dispatcherMain = dispatcher
        val purchaseSdkUseCase = dependencies.getPurchaseSdkUseCase()
        Preconditions.checkNotNullFromComponent(purchaseSdkUseCase)
        startPurchaseSdkUseCase = purchaseSdkUseCase
        val purchaseSubscriptionSdkUseCase = dependencies.getPurchaseSubscriptionSdkUseCase()
        Preconditions.checkNotNullFromComponent(purchaseSubscriptionSdkUseCase)
        startPurchaseSubscriptionSdkUseCase = purchaseSubscriptionSdkUseCase
        val purchaseOrderUseCase = dependencies.getPurchaseOrderUseCase()
        Preconditions.checkNotNullFromComponent(purchaseOrderUseCase)
        getPurchaseOrderUseCase = purchaseOrderUseCase
        val systemPermissionsChecker = dependencies.getSystemPermissionsChecker()
        Preconditions.checkNotNullFromComponent(systemPermissionsChecker)
        isNeedRequestSystemPermissionsUseCase = systemPermissionsChecker
        // The scope is created last, so no coroutine can start before every field it uses is set.
        serviceScope = CoroutineScope(dispatcherMain + supervisorJob)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every service coroutine, including the timer; callbacks still pending receive no
        // result.
        supervisorJob.cancel()
    }

    override fun onBind(intent: Intent): IBinder {
        // Only this action returns the AIDL stub; any other intent gets LocalBinder for in-process
        // callers.
        return if (intent.action == "ru.jalnotro.pay.ipc.REMOTE_PAY") payServiceBinder else localBinder
    }

    /**
     * The system will not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
        START_NOT_STICKY

    /**
     * Exposes the service only through the SdkService interface, which gives access to connect and
     * disconnect.
     */
    inner class LocalBinder : Binder() {
        fun getSdkPayService(): SdkService = this@SdkPayService
    }
}
