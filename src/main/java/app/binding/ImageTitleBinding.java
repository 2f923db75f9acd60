/*
 * Holds a constraint-layout root and a title text view passed in by the caller, and returns the
 * layout as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTitleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The argument order is root, image view, title text. The third argument becomes titleText.
     */
    public ImageTitleBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView view,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
