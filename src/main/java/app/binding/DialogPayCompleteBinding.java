/*
 * Holds a constraint-layout root with an action button, a plain TextView and an AppCompatTextView
 * title, and returns the layout as the root view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogPayCompleteBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView plainText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * An AppCompatTextView is also a TextView, so one can be passed for plainText without a
     * compile error. Keep the order: plainText third, titleText fourth.
     */
    public DialogPayCompleteBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton actionButton,
            @NonNull TextView plainText,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.plainText = plainText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
