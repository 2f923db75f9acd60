/*
 * Keeps two MaterialButtons and an AppCompatTextView label under a ConstraintLayout root; the
 * caller supplies the views, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ItemActionBinding implements ViewBinding {
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Both buttons come before the label; the first button argument becomes firstButton and the
     * second becomes secondButton, by position only.
     */
    public ItemActionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull AppCompatTextView appCompatTextView) {
        this.root = constraintLayout;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.label = appCompatTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
