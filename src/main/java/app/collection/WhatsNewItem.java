package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public final class WhatsNewItem extends TitleStyle {
    @NotNull
    public static final WhatsNewItem instance = new WhatsNewItem();

    public WhatsNewItem() {
        // The title takes the default colour, the primary text colour.
        super(R.string.common_whats_new, R.attr.textColorPrimary);
    }
}
