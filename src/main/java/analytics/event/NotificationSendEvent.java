/*
 * Records a sent notification against the main screen's path, with a null third argument, and
 * passes topic and eventState unless mask clears them.
 */
package analytics.event;

import java.util.LinkedHashMap;

import ru.jalnotro.core.entity.ScreenName;

public final class NotificationSendEvent extends AnalyticsEvent {
    // Бит 2 в mask обнуляет topic, бит 1 обнуляет eventState
    public NotificationSendEvent(int mask, String topic, LinkedHashMap eventState) {
        // Example: mask 1 keeps topic but nulls eventState; bits of mask above the low two have no
        // effect.
        super(
                "notification",
                "send",
                null,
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
