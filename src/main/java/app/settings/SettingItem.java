/*
 * Describes individual settings by string resources: each nested singleton fixes a title and a
 * description resource through the shared constructor. Only WiFiUpdatesOnlySetting passes a real
 * description; the rest pass 0, which Android never assigns as a resource ID, so 0 can be tested
 * for.
 */
package app.settings;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class SettingItem {
    /**
     * Set once in the constructor; subclasses supply it as the second argument.
     */
    public final int descriptionRes;
    public final int titleRes;

    public static final class JalnoTroPromotionsSetting extends SettingItem {
        @NotNull
        public static final JalnoTroPromotionsSetting INSTANCE;

        static {
            INSTANCE = new JalnoTroPromotionsSetting();
        }

        /**
         * A description of 0 means this setting has only a title.
         */
        public JalnoTroPromotionsSetting() {
            super(R.string.settings_app_bazar_promotions, 0);
        }
    }

    public static final class UpdateStoreSetting extends SettingItem {
        @NotNull
        public static final UpdateStoreSetting INSTANCE;

        static {
            INSTANCE = new UpdateStoreSetting();
        }

        public UpdateStoreSetting() {
            super(R.string.settings_update_store, 0);
        }
    }

    public static final class UiThemeSetting extends SettingItem {
        @NotNull
        public static final UiThemeSetting INSTANCE;

        static {
            INSTANCE = new UiThemeSetting();
        }

        public UiThemeSetting() {
            super(R.string.common_ui_theme, 0);
        }
    }

    public static final class WiFiUpdatesOnlySetting extends SettingItem {
        @NotNull
        public static final WiFiUpdatesOnlySetting INSTANCE;

        static {
            INSTANCE = new WiFiUpdatesOnlySetting();
        }

        public WiFiUpdatesOnlySetting() {
            // The one setting here whose description is a real string resource.
            super(R.string.settings_wi_fi_updates_only, R.string.settings_description_wi_fi_updates_only);
        }
    }

    public SettingItem(int titleRes, int descriptionRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }
}
