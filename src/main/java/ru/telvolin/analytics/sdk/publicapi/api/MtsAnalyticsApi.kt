package ru.telvolin.analytics.sdk.publicapi.api

import android.location.Location
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2
import ru.telvolin.analytics.sdk.publicapi.event.Event
import ru.telvolin.analytics.sdk.publicapi.event2.Event2

/**
 * Аналитика.
 */
interface MtsAnalyticsApi {

    /**
     * Трекает событие [Event2].
     *
     * @param event событие с параметрами, для отслеживания
     */
    fun track(event: Event2)

    /**
     * Трекает событие [Event].
     *
     * @param event событие с параметрами, для отслеживания
     */
    @Deprecated("Please use: fun track(event: Event2)")
    fun track(event: Event)

    /**
     * Трекает событие по уникальному имени.
     *
     * @param eventName имя события, для отслеживания
     */
    fun track(eventName: String)

    /**
     * Трекает событие со вспомогательными парами.
     *
     * @param eventName имя события, для отслеживания
     * @param pair вспомогательные пары
     */
    fun track(eventName: String, vararg pair: Pair<String, Any?>)

    /**
     * Трекает событие с картой дополнительных параметров.
     *
     * @param eventName имя события, для отслеживания
     * @param map карта дополнительных параметров
     */
    fun track(eventName: String, map: Map<String, Any?>)

    /**
     * Трекает событие с единичными параметрами.
     *
     * @param eventName имя события, для отслеживания
     * @param key ключ параметра
     * @param value значение параметра
     */
    fun track(eventName: String, key: String, value: Any? = "")

    /**
     * Передает события о входе и выходе пользователя.
     *
     * @param ssoState тип события
     * @param redirectUrl url для редиректа только для отдельных типов событий
     */
    fun sendAuthenticationEvent(ssoState: String, redirectUrl: String? = null)

    /**
     * Обновляет конфигурацию SDK аналитики.
     *
     * @param config [MtsAnalyticsConfig2] конфигурация
     */
    fun updateConfig(config: MtsAnalyticsConfig2)

    /**
     * Обновляет конфигурацию SDK аналитики.
     *
     * @param config [MtsAnalyticsConfig] конфигурация
     */
    @Deprecated("Please use: fun updateConfig(config: MtsAnalyticsConfig2)")
    fun updateConfig(config: MtsAnalyticsConfig)

    /**
     * Установить последние известные координаты
     *
     * @param location [Location]
     */
    fun setLocation(location: Location?)

    /**
     * Установить последние известные координаты
     */
    fun setLocation(latitude: Double?, longitude: Double?)

    /**
     * App2App передача [url] в лог.
     *
     *  Метод предназначен для использования в кейсах APP2APP, когда требуется
     *  передать в лог некоторый query Item
     */
    suspend fun getWebSessionQueryItemAsync(url: String): String

    /**
     * App2App передача [url] в лог.
     *
     *  Блокирующий метод, предназначен для использования в кейсах APP2APP, когда
     *  требуется передать в лог некоторый query Item, не рекомендуется вызывать на Main потоке.
     *
     *  @throws InterruptedException Метод заблокирует поток и если какой-то другой поток прервет
     *  текущий, то будет выброшен InterruptedException
     */
    @Throws(InterruptedException::class)
    fun getWebSessionQueryItemBlocking(url: String): String
}
