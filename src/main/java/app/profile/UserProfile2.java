package app.profile;

import app.install.state.StateValidator;

import org.jetbrains.annotations.NotNull;

public final class UserProfile2 {
    @NotNull
    private final String phone;
    @NotNull
    private final String title;
    @NotNull
    private final String subTitle;
    private final String image;

    public UserProfile2(@NotNull String phone, @NotNull String title, @NotNull String subTitle, String image) {
        // phone, title and subTitle go through checkNotNullPairs with their names. image is not
        // checked and may be null.
        StateValidator.checkNotNullPairs(phone, "phone", title, "title", subTitle, "subTitle");
        this.phone = phone;
        this.title = title;
        this.subTitle = subTitle;
        this.image = image;
    }
}
