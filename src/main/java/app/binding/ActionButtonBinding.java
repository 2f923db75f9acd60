/*
 * Holds a ConstraintLayout root and one MaterialButton as final, typed fields, and getRoot returns
 * that root so a caller can attach the whole layout while reaching the button directly.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActionButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    public ActionButtonBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton button,
            @NonNull MaterialButton button2
    ) {
        // Each field is assigned once here and never null-checked, so the @NonNull annotations are
        // the only guard on what gets stored.
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
