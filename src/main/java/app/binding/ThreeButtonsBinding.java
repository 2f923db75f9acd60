/*
 * Holds a constraint-layout root and three buttons named primary, secondary and tertiary, and
 * returns the layout as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ThreeButtonsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton tertiaryButton;

    /**
     * The three buttons share one type, so their positions alone decide which field each lands in.
     * The order is primary, secondary, tertiary after the root.
     */
    public ThreeButtonsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull MaterialButton tertiaryButton
    ) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
