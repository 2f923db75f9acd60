/*
 * Holds a ConstraintLayout root and one primary MaterialButton as final fields, with getRoot
 * returning the root for attaching to a dialog or screen.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton primaryButton;

    public DialogButtonsBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton button3
    ) {
        this.root = root;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
