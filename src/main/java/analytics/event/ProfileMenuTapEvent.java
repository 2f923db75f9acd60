/*
 * Fixed "menu_tap" event on "/profil" whose third argument is "moi_prilozheniya", with no product
 * or extra data.
 */
package analytics.event;

import org.jetbrains.annotations.NotNull;

public final class ProfileMenuTapEvent extends AnalyticsEvent {

    /**
     * Shared instance assigned in the static block on class load; the public constructor can still
     * make others.
     */
    @NotNull
    public static final ProfileMenuTapEvent INSTANCE;

    static {
        ProfileMenuTapEvent analytics = new ProfileMenuTapEvent();
        INSTANCE = analytics;
    }

    public ProfileMenuTapEvent() {
        super(
                "profil",
                "menu_tap",
                "moi_prilozheniya",
                "/profil",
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
