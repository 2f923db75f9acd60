package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public final class WhatsNewItem extends TitleStyle {
    @NotNull
    public static final WhatsNewItem instance = new WhatsNewItem();

    public WhatsNewItem() {
        // Uses the shared 0 and 6 arguments, like its sibling TitleStyle items.
        super(R.string.common_whats_new, 0, 6);
    }
}
