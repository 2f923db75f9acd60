package app.analytics.defaults;

import ru.jalnotro.analytics.domain.usecase.LogInstallFailureUseCaseImpl;
import ru.jalnotro.core.entity.AppSource;

/**
 * Логгер ошибок
 */
public interface ErrorLogger {

    /**
     * Дефолтные аргументы
     */
    final class ErrorLoggerDefaults {
        /**
         * Bit 0x4 of mask marks throwable as omitted, so it becomes null; other bits are ignored.
         * The last argument passed on is always false.
         */
        public static void logError(ErrorLogger errorLogger, AppSource appSource, String message,
                                    Throwable throwable, int mask) {
            if ((mask & 0x4) != 0) {
                throwable = null;
            }
            // Any ErrorLogger that is not a LogInstallFailureUseCaseImpl fails here with
            // ClassCastException.
            LogInstallFailureUseCaseImpl logInstallFailureUseCase =
                    ((LogInstallFailureUseCaseImpl) errorLogger);
            logInstallFailureUseCase.logInstallFailure(appSource, message, throwable, false);
        }
    }
}
