/*
 * Builds a play event for an HTML5 game: fixed strings "play", path "/html5game" and
 * "non_interactions", the given product, and null in the remaining AnalyticsEvent slots.
 */
package analytics.event;

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct;

public final class Html5GamePlayEvent extends AnalyticsEvent {
    public Html5GamePlayEvent(AnalyticsProduct product) {
        super(
                "html5game",
                "play",
                null,
                "/html5game",
                "non_interactions",
                "screen",
                null,
                product,
                null,
                null,
                null
        );
    }
}
