/*
 * Fixed tap event for the "obnovit_vse" element in the "obnovleniya" section of
 * "/profil/moi_prilozheniya"; product and extra data are left null.
 */
package analytics.event;

import org.jetbrains.annotations.NotNull;

public final class MyAppsUpdateAllEvent extends AnalyticsEvent {

    /**
     * Created once in the static block when the class loads, so callers need not build an
     * identical object for each tap.
     */
    @NotNull
    public static final MyAppsUpdateAllEvent INSTANCE;

    static {
        MyAppsUpdateAllEvent analytics = new MyAppsUpdateAllEvent();
        INSTANCE = analytics;
    }

    public MyAppsUpdateAllEvent() {
        super(
                "moi_prilozheniya",
                "element_tap",
                "obnovit_vse",
                "/profil/moi_prilozheniya",
                "interactions",
                "obnovleniya",
                null,
                null,
                null,
                null,
                null
        );
    }
}
