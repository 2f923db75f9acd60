/*
 * Builds a tap event for the HTML5 game catalog: fixed strings such as "element_tap" and path
 * "/html5game_catalog", the given product, and null in the remaining AnalyticsEvent slots.
 */
package analytics.event;

import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct;

public final class Html5GameCatalogTapEvent extends AnalyticsEvent {
    public Html5GameCatalogTapEvent(AnalyticsProduct product) {
        super(
                "html5game",
                "element_tap",
                null,
                "/html5game_catalog",
                "interactions",
                "screen",
                null,
                product,
                null,
                null,
                null
        );
    }
}
