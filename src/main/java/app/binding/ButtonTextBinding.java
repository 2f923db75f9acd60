package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a button and a text view under one constraint root; references are final.
 */
public final class ButtonTextBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView text;

    /**
     * Argument order is root, button, text.
     */
    public ButtonTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.button = materialButton;
        this.text = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
