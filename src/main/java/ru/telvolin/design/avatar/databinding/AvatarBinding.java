package ru.telvolin.design.avatar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.jalnotro.R;

/** Binding of layout_mts_avatar: the round card (root and rootLayout alike), its photo and its text. */
public final class AvatarBinding implements ViewBinding {
    @NonNull
    public final CardView rootLayout;

    @NonNull
    public final ImageView avatarPlaceholderImageView;

    @NonNull
    public final TextView avatarTextView;

    private AvatarBinding(@NonNull CardView rootLayout, @NonNull ImageView avatarPlaceholderImageView,
            @NonNull TextView avatarTextView) {
        this.rootLayout = rootLayout;
        this.avatarPlaceholderImageView = avatarPlaceholderImageView;
        this.avatarTextView = avatarTextView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AvatarBinding bind(@NonNull View rootView) {
        return new AvatarBinding((CardView) rootView,
                rootView.findViewById(R.id.avatarPlaceholderImageView),
                rootView.findViewById(R.id.avatarTextView));
    }
}
