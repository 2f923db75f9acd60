/*
 * Pairs a ConstraintLayout root with a single MaterialButton as final fields; getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    /**
     * Nothing is looked up here; both views come from the caller.
     */
    public ButtonBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton button
    ) {
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
