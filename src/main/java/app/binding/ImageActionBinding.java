/*
 * Holds a constraint-layout root with an image view, an action button and two text views, all
 * passed in by the caller, and returns the layout as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ImageActionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * titleText and subtitleText are adjacent arguments of the same type. A swapped pair compiles
     * and only shows at run time, as text in the wrong place.
     */
    public ImageActionBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView imageView,
            @NonNull MaterialButton actionButton,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
