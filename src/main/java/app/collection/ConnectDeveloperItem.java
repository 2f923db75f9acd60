package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public final class ConnectDeveloperItem extends TitleStyle {
    @NotNull
    public static final ConnectDeveloperItem instance = new ConnectDeveloperItem();

    public ConnectDeveloperItem() {
        // Uses the same 0 and 6 arguments as the other TitleStyle singletons.
        super(R.string.common_connect_developer, 0, 6);
    }
}
