/*
 * Singleton settings section header titled with the notifications string, inheriting
 * SettingsSectionItem's fixed text appearance and tertiary text colour.
 */
package app.settings;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public final class NotificationsItem extends SettingsSectionItem {
    @NotNull
    public static final NotificationsItem INSTANCE;

    static {
        INSTANCE = new NotificationsItem();
    }

    public NotificationsItem() {
        super(R.string.common_notifications);
    }
}
