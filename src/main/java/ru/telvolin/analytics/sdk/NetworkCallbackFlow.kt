package ru.telvolin.analytics.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Создает [Flow] событий на основе наличия и состояния сети.
 *
 * @param context Контекст приложения.
 * @param connectivityManager Менеджер подключения, через который регистрируется обратный вызов сети.
 */
internal class NetworkCallbackFlow(
    private val context: Context,
    private val connectivityManager: ConnectivityManager?
): EventFlowProvider {

    /**
     * Every caller gets the same flow instance.
     */
    override fun observe(): Flow<SyncState> = networkFlow

    /**
     * Holds networks reported by onCapabilitiesChanged and not yet lost. Only the callbacks below
     * change it.
     */
    private val activeNetworks = HashSet<Network>()

    /**
     * The callback is registered inside the callbackFlow block and stays registered until
     * awaitClose removes it.
     */
    private val networkFlow: Flow<SyncState> = callbackFlow<SyncState> {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Вызывается, когда сеть становится активной.
                // Событие здесь не отправляется.
            }

            override fun onUnavailable() {
                // Вызывается, когда сеть становится недоступной.
                // Отправляем [SyncState.Running], если нет активных сетей.
                if (activeNetworks.isEmpty()) {
                    // The callbacks cannot suspend, so trySend is used. It drops the value instead
                    // of waiting when the channel is full or closed.
                    trySend(SyncState.Running.instance)
                }
            }

            override fun onLost(network: Network) {
                // Вызывается, когда сеть теряется.
                // Удаляем сеть из множества активных и отправляем [SyncState.Running], если нет других активных сетей.
                activeNetworks.remove(network)
                // Losing one of several known networks emits nothing. Running is sent only when
                // the last one is gone.
                if (activeNetworks.isEmpty()) {
                    trySend(SyncState.Running.instance)
                }
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                // Вызывается, когда изменяются возможности сети.
                // Запоминаем сеть и отправляем событие по типу транспорта.
                activeNetworks.add(network)
                // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transport
                // yields Paused. This fires on every capability change, so the same state can
                // repeat.
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        trySend(SyncState.Paused.instance)
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        trySend(SyncState.Finished.instance)
                    }
                    else -> {
                        trySend(SyncState.Cancelled.instance)
                    }
                }
            }
        }

        // Проверка разрешения перед регистрацией обратного вызова
        if (context.hasNetworkStatePermission()) {
            // A throwing registration becomes Idle instead of failing the flow.
            kotlin.runCatching {
                // Регистрируем обратный вызов сети.
                connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
            }.onFailure {
                // Если регистрация не удалась, отправляем событие неактивности.
                trySend(SyncState.Idle.instance)
            }
        } else {
            // Если разрешение отсутствует, отправляем событие неактивности.
            trySend(SyncState.Idle.instance)
        }

        // Ожидаем закрытия потока и удаляем обратный вызов сети.
        awaitClose {
            // Unregistering a callback that was never registered throws, so failures here are
            // ignored.
            kotlin.runCatching {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
            }
        }
    }.distinctUntilChanged()

    /**
     * This is read inside the callbackFlow block, not while networkFlow is being built.
     */
    private val networkRequest = NetworkRequest
        .Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()
}
