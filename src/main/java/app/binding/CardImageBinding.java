/*
 * Holds a card view and an image view given by the caller and returns the card as the root view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    public CardImageBinding(
            @NonNull CardView cardView,
            @NonNull ImageView imageView
    ) {
        this.cardView = cardView;
        this.imageView = imageView;
    }

    /**
     * The card is the view callers attach. The image view is reached through its field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return cardView;
    }
}
