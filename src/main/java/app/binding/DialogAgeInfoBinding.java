/*
 * Holds a ConstraintLayout root, a MaterialButton and two AppCompatTextView fields for a dialog
 * body. The constructor stores each view unchanged, and getRoot returns the layout to use as the
 * content view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogAgeInfoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * firstText and secondText share a type, so the argument order alone decides which field gets
     * which text view.
     */
    public DialogAgeInfoBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton actionButton,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
