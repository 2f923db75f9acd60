/*
 * Wraps a constraint-layout root and an action button given by the caller, and returns the layout
 * as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonPairBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * The second and third arguments are both MaterialButton, so swapping them still compiles.
     * actionButton comes from the third position.
     */
    public ButtonPairBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton button,
            @NonNull MaterialButton actionButton
    ) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
