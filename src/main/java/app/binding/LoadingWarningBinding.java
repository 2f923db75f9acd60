/*
 * Holds a constraint-layout root together with a circular progress indicator, a message text view
 * and a WarningView, and returns the layout as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class LoadingWarningBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final WarningView warningView;

    /**
     * The argument order is root, button, progress indicator, message text, warning view. The
     * progress indicator, message text and warning view are kept in their fields. No lookup or
     * check happens here, so the caller must supply the views.
     */
    public LoadingWarningBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton button,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull AppCompatTextView messageText,
            @NonNull WarningView warningView
    ) {
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
        this.messageText = messageText;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
