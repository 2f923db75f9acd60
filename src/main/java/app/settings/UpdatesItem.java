/*
 * Singleton section header titled with the updates string, using SettingsSectionItem's shared
 * styling.
 */
package app.settings;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public final class UpdatesItem extends SettingsSectionItem {
    @NotNull
    public static final UpdatesItem INSTANCE;

    static {
        INSTANCE = new UpdatesItem();
    }

    public UpdatesItem() {
        super(R.string.common_updates);
    }
}
