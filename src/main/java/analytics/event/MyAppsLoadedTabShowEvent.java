/*
 * Fixed "tab_show" event for the "zagruzhennye" tab of "/profil/moi_prilozheniya", marked
 * "non_interactions"; every slot after the interaction type is null.
 */
package analytics.event;

import org.jetbrains.annotations.NotNull;

public final class MyAppsLoadedTabShowEvent extends AnalyticsEvent {

    /**
     * Single shared instance built once when the class loads; its arguments are all constants, so
     * callers can reuse it.
     */
    @NotNull
    public static final MyAppsLoadedTabShowEvent INSTANCE;

    static {
        MyAppsLoadedTabShowEvent analytics = new MyAppsLoadedTabShowEvent();
        INSTANCE = analytics;
    }

    public MyAppsLoadedTabShowEvent() {
        super(
                "moi_prilozheniya",
                "tab_show",
                "zagruzhennye",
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
