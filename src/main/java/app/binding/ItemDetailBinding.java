package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon, a button and four text views under a constraint root.
 */
public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView ratingText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The four text arguments map in order to title, subtitle, price and rating. Swapping any of
     * them still compiles but puts the text in the wrong view.
     */
    public ItemDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull MaterialButton materialButton, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4) {
        this.root = constraintLayout;
        this.icon = appCompatImageView;
        this.button = materialButton;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.priceText = appCompatTextView3;
        this.ratingText = appCompatTextView4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
