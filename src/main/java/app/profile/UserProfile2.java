package app.profile;

import device.fingerprint.ParamChecks;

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
        // phone, title and subTitle go through requireAllNotNull with their names. image is not
        // checked and may be null.
        ParamChecks.requireAllNotNull(phone, "phone", title, "title", subTitle, "subTitle");
        this.phone = phone;
        this.title = title;
        this.subTitle = subTitle;
        this.image = image;
    }
}
