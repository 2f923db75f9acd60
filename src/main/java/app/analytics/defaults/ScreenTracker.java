/*
 * Static default for showScreen: clears the optional arguments picked by bit flags, builds a
 * SHOW_SCREEN event, and hands it to the analytics manager of the tracker, which must also be an
 * AnalyticsManagerUseCase.
 */
package app.analytics.defaults;

import kotlin.Unit;

import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase;
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName;
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework;
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct;
import ru.jalnotro.core.entity.ScreenName;

import app.action.AnalyticsEventFactory;
import app.action.RawAnalyticsEvent;

/**
 * Трекер просмотра экрана
 */
public interface ScreenTracker {

    /**
     * Дефолтные аргументы
     */
    final class ScreenTrackerDefaults {
        public static Unit showScreen(ScreenTracker screenTracker,
                                      ScreenName screenName,
                                      AnalyticsProduct product,
                                      String adContentId,
                                      String adTextType,
                                      int mask) {
            // Each set bit in mask drops the matching argument: 0x2 product, 0x4 adContentId, 0x8
            // adTextType. Bit 0x1 is not read, so screenName always passes through; for example
            // mask 0x6 clears product and adContentId but keeps adTextType.
            if ((mask & 0x2) != 0) {
                product = null;
            }
            if ((mask & 0x4) != 0) {
                adContentId = null;
            }
            if ((mask & 0x8) != 0) {
                adTextType = null;
            }
            // Throws ClassCastException when the tracker is not an AnalyticsManagerUseCase.
            AnalyticsManagerUseCase analyticsManagerUseCase = ((AnalyticsManagerUseCase) screenTracker);
            // Only product, screenName, adContentId and adTextType come from the caller; every
            // other slot takes createEvent's default.
            RawAnalyticsEvent event = AnalyticsEventFactory.createEvent(
                    AnalyticsEventName.SHOW_SCREEN,
                    product,
                    screenName,
                    adContentId,
                    null,
                    java.util.Arrays.asList(AnalyticsFramework.YANDEX, AnalyticsFramework.MTS),
                    java.util.Collections.emptyMap(),
                    null,
                    adTextType,
                    null
            );
            // The event names two analytics frameworks as targets and carries an empty parameter
            // map.
            analyticsManagerUseCase.analyticsManager.handle(event);
            return Unit.INSTANCE;
        }
    }
}
