/*
 * Fixed "tab_show" event for the "obnovleniya" tab of "/profil/moi_prilozheniya", counted as
 * "non_interactions", with null in every remaining slot.
 */
package analytics.event;

import org.jetbrains.annotations.NotNull;

public final class MyAppsUpdatesTabShowEvent extends AnalyticsEvent {

    /**
     * Eagerly built shared instance; it is made from the same constant arguments as any new
     * instance.
     */
    @NotNull
    public static final MyAppsUpdatesTabShowEvent INSTANCE;

    static {
        MyAppsUpdatesTabShowEvent analytics = new MyAppsUpdatesTabShowEvent();
        INSTANCE = analytics;
    }

    public MyAppsUpdatesTabShowEvent() {
        super(
                "moi_prilozheniya",
                "tab_show",
                "obnovleniya",
                "/profil/moi_prilozheniya",
                "non_interactions",
                null,
                null,
                null,
                null,
                null,
                null
        );
    }
}
