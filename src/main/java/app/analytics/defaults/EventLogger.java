/*
 * Static default for logEvent: forwards the name and data to trackAutoUpdatingStore with a null
 * third argument.
 */
package app.analytics.defaults;

import ru.jalnotro.analytics.domain.usecase.AutoUpdatingStoreEventUseCase;

/**
 * Логгер событий.
 */
public interface EventLogger {

    /**
     * Дефолтные аргументы
     */
    final class EventLoggerDefaults {
        public static void logEvent(EventLogger eventLogger, String eventName, String data) {
            // Throws ClassCastException unless the logger also implements
            // AutoUpdatingStoreEventUseCase.
            AutoUpdatingStoreEventUseCase storeEventUseCase = ((AutoUpdatingStoreEventUseCase) eventLogger);
            storeEventUseCase.trackAutoUpdatingStore(eventName, data, null);
        }
    }
}
