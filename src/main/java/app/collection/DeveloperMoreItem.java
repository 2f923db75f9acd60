package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public final class DeveloperMoreItem extends TitleStyle {
    @NotNull
    public static final DeveloperMoreItem instance = new DeveloperMoreItem();

    public DeveloperMoreItem() {
        // The title takes the default colour, the primary text colour.
        super(R.string.common_more_from_developer, R.attr.textColorPrimary);
    }
}
