/*
 * Keeps a MaterialCardView root with an image, a text and two MaterialButtons. The class has no
 * inflate or bind method, so the caller passes views already found, and getRoot returns the card
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final TextView text;

    /**
     * The first button argument becomes primaryButton and the second secondaryButton; both share a
     * type, so the compiler cannot catch a swap.
     */
    public CardBinding(@NonNull MaterialCardView materialCardView, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = materialCardView;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.image = imageView;
        this.text = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
