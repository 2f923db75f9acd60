/*
 * Theme choices (day, night, system) as shared instances, each holding only a title string id.
 * ThemeItemBase always leaves its titleRes field at 0. ThemeItem therefore keeps the id in
 * titleRes2 and returns it from getTitleRes.
 */
package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public class ThemeItem extends ThemeItemBase {
    public final int titleRes2;

    public ThemeItem(int titleRes) {
        super(0);
        this.titleRes2 = titleRes;
    }

    /**
     * Final, so subclasses cannot change it. Callers must use this getter, because the inherited
     * titleRes field always reads 0.
     */
    @Override
    public final int getTitleRes() {
        return this.titleRes2;
    }

    public static final class ThemeDayItem extends ThemeItem {
        @NotNull
        public static final ThemeDayItem instance = new ThemeDayItem();

        public ThemeDayItem() {
            super(R.string.common_ui_theme_day);
        }
    }

    public static final class ThemeNightItem extends ThemeItem {
        @NotNull
        public static final ThemeNightItem instance = new ThemeNightItem();

        public ThemeNightItem() {
            super(R.string.common_ui_theme_night);
        }
    }

    public static final class ThemeSystemItem extends ThemeItem {
        @NotNull
        public static final ThemeSystemItem instance = new ThemeSystemItem();

        public ThemeSystemItem() {
            super(R.string.common_ui_theme_system);
        }
    }
}
