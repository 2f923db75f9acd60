package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import m5.a_2;

/**
 * Binding for one MaterialButton inside a ConstraintLayout. getRoot returns the layout, not the
 * button.
 */
public final class ButtonBinding implements a_2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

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
