package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public final class InfoItem extends TitleStyle {
    @NotNull
    public static final InfoItem instance = new InfoItem();

    public InfoItem() {
        // Uses the same 0 and 6 arguments as its sibling TitleStyle items.
        super(R.string.common_info, 0, 6);
    }
}
