/*
 * Holds the views of a card: a MaterialCardView root, a FrameLayout, an ImageView and two
 * TextViews. Instances come only from the constructor, which stores the five views as given, and
 * getRoot returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final FrameLayout cardFrame;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share the TextView type, so passing them in swapped order still
     * compiles; only their position in the call decides which field holds which view.
     */
    public CardItemBinding(
            @NonNull MaterialCardView card,
            @NonNull FrameLayout cardFrame,
            @NonNull ImageView image,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.card = card;
        this.cardFrame = cardFrame;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return card;
    }

}
