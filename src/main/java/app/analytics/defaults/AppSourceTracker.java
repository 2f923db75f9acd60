package app.analytics.defaults;

import ru.jalnotro.analytics.domain.usecase.AppInstallAnalyticsUseCase;
import ru.jalnotro.core.entity.AppSource;

/**
 * Трекер источника
 */
public interface AppSourceTracker {

    /**
     * Дефолтные аргументы
     */
    final class AppSourceTrackerDefaults {
        /**
         * Requires an AppInstallAnalyticsUseCase, otherwise the cast throws; the flag passed on is
         * always false.
         */
        public static void sendAppSource(AppSourceTracker appSourceTracker,
                                         AppSource appSource) {
            AppInstallAnalyticsUseCase appInstallAnalyticsUseCase
                    = ((AppInstallAnalyticsUseCase) appSourceTracker);
            appInstallAnalyticsUseCase.sendAppStartInstalling(appSource, false);
        }
    }
}
