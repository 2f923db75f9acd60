/*
 * Describes a tap on the "ustanovit_vse" element of the "/profil/moi_prilozheniya" screen as a
 * fixed event with no product or extra data.
 */
package analytics.event;

import org.jetbrains.annotations.NotNull;

public final class MyAppsInstallAllEvent extends AnalyticsEvent {

    /**
     * Shared ready-made instance from the static block; since the constructor is public, callers
     * may still create more.
     */
    @NotNull
    public static final MyAppsInstallAllEvent INSTANCE;

    static {
        MyAppsInstallAllEvent analytics = new MyAppsInstallAllEvent();
        INSTANCE = analytics;
    }

    public MyAppsInstallAllEvent() {
        super(
                "moi_prilozheniya",
                "element_tap",
                "ustanovit_vse",
                "/profil/moi_prilozheniya",
                "interactions",
                "zagruzhennye",
                null,
                null,
                null,
                null,
                null
        );
    }
}
