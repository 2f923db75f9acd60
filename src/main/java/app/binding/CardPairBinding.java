/*
 * Binds two MaterialCardView views, a ShapeableImageView and a TextView. They are set only by the
 * constructor, and getRoot returns firstCard, so the first card serves as the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class CardPairBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView text;

    /**
     * The two card parameters share a type, so passing them in the wrong order still compiles, and
     * getRoot would then return the other card.
     */
    public CardPairBinding(
            @NonNull MaterialCardView firstCard,
            @NonNull MaterialCardView secondCard,
            @NonNull ShapeableImageView image,
            @NonNull TextView text) {
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return firstCard;
    }

}
