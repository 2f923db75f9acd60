/*
 * Tap event on the "/main" screen under category "navigaciya", where the caller's elementName
 * fills the third argument; a null name is passed through unchecked.
 */
package analytics.event;

public final class NavigationElementTapEvent extends AnalyticsEvent {
    public NavigationElementTapEvent(String elementName) {
        super(
                "navigaciya",
                "element_tap",
                elementName,
                "/main",
                "interactions",
                "screen",
                null,
                null,
                null,
                null,
                null
        );
    }
}
