/*
 * Singleton section header titled with the UI mode string, using SettingsSectionItem's shared
 * styling.
 */
package app.settings;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public final class UiModeItem extends SettingsSectionItem {
    @NotNull
    public static final UiModeItem INSTANCE;

    static {
        INSTANCE = new UiModeItem();
    }

    public UiModeItem() {
        super(R.string.common_ui_mode);
    }
}
