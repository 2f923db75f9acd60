/*
 * View binding over a ConstraintLayout that holds a text input with cancel and clear buttons;
 * getRoot returns that layout as a plain View.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class SearchViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton clearButton;
    /**
     * Being an AppCompatEditText, its text is read and set through the usual EditText methods.
     */
    @NonNull
    public final AppCompatEditText inputField;

    /**
     * Argument order is root, cancel, clear, input. Swapping the two buttons compiles but wires
     * them wrongly.
     */
    public SearchViewBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton cancelButton, @NonNull MaterialButton clearButton,
                             @NonNull AppCompatEditText inputField) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.clearButton = clearButton;
        this.inputField = inputField;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns root widened to View, as the ViewBinding interface requires.
        return root;
    }

}
