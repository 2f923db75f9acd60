package app.collection;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public final class ConnectDeveloperItem extends TitleStyle {
    @NotNull
    public static final ConnectDeveloperItem instance = new ConnectDeveloperItem();

    public ConnectDeveloperItem() {
        // The title takes the default colour, the primary text colour.
        super(R.string.common_connect_developer, R.attr.textColorPrimary);
    }
}
