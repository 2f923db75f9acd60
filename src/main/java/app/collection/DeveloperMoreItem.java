package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public final class DeveloperMoreItem extends TitleStyle {
    @NotNull
    public static final DeveloperMoreItem instance = new DeveloperMoreItem();

    public DeveloperMoreItem() {
        // Uses the shared 0 and 6 arguments, like the other TitleStyle singletons.
        super(R.string.common_more_from_developer, 0, 6);
    }
}
