/*
 * Base for section headers: forwards the title plus the tertiary text colour attribute to
 * TitleStyle and pins getTextStyle to one text appearance.
 */
package app.settings;

import app.collection.TitleStyle;

import ru.jalnotro.R;

public abstract class SettingsSectionItem extends TitleStyle {
    public final int textAppearance = R.style.TextAppearance_App_P3_Middle_U;

    @Override
    public final int getTextStyle() {
        return textAppearance;
    }

    public SettingsSectionItem(int titleRes) {
        super(titleRes, R.attr.textColorTertiary);
    }
}
