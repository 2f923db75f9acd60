/*
 * Records a confirmed notification against the main screen's path, with "show" as the third
 * argument and an optional topic and state map chosen by mask.
 */
package analytics.event;

import java.util.LinkedHashMap;

import ru.jalnotro.core.entity.ScreenName;

public final class NotificationConfirmedEvent extends AnalyticsEvent {
    // Бит 2 в mask обнуляет topic, бит 1 обнуляет eventState
    public NotificationConfirmedEvent(int mask, String topic, LinkedHashMap eventState) {
        // Example: mask 3 sends both as null, mask 2 keeps only eventState, and mask 0 keeps both.
        super(
                "notification",
                "confirmed",
                "show",
                ScreenName.Main.INSTANCE.path,
                "non_interactions",
                null,
                null,
                null,
                null,
                (mask & 2) != 0 ? null : topic,
                (mask & 1) != 0 ? null : eventState
        );
    }
}
