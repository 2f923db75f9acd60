package ru.telvolin.analytics.sdk;

import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.analytics.sdk.publicapi.event.Event;
import ru.telvolin.analytics.sdk.publicapi.event2.Event2;

/**
 * Entry point for sending analytics. The track overloads accept a ready event object, a bare name,
 * a name with one parameter, or a name with several parameters given as pairs or as a map. In
 * sendAuthenticationEvent, msisdn may be null and login may not.
 */
public interface AnalyticsTracker {

    /**
     * Запуск SDK
     */
    void start();

    /**
     * Отправка события авторизации
     */
    void sendAuthenticationEvent(@NotNull String login, String msisdn);

    /**
     * Отправка события
     *
     * @param event событие
     */
    void track(@NotNull Event event);

    /**
     * Отправка события
     *
     * @param event событие
     */
    void track(@NotNull Event2 event);

    /**
     * Отправка события с заданным именем.
     *
     * @param eventName имя события
     */
    void track(@NotNull String eventName);

    /**
     * Отправка события с заданным именем и одним параметром.
     *
     * @param eventName имя события
     * @param paramName имя параметра
     * @param paramValue значение параметра
     */
    void track(@NotNull String eventName, @NotNull String paramName, Object paramValue);

    /**
     * Отправка события с заданным именем и произвольным количеством параметров.
     *
     * @param eventName имя события
     * @param eventMap набор пар "имя-значение" параметров события
     */
    void track(@NotNull String eventName, @NotNull Pair<String, ?>... eventMap);

    /**
     * Отправка события с заданным именем и произвольным количеством параметров.
     *
     * @param eventName имя события
     * @param eventMap набор пар "имя-значение" параметров события
     */
    void track(@NotNull String eventName, @NotNull Map<String, ?> eventMap);
}
