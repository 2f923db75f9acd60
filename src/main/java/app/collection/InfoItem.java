package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public final class InfoItem extends TitleStyle {
    @NotNull
    public static final InfoItem instance = new InfoItem();

    public InfoItem() {
        // The title takes the default colour, the primary text colour.
        super(R.string.common_info, R.attr.textColorPrimary);
    }
}
