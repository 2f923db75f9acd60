/*
 * Wraps a ConstraintLayout root that holds two TextViews and a ComposeView, so view-based code
 * reaches the Compose host alongside ordinary widgets. Instances come only from the constructor,
 * and getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ComposeTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TextView secondText;

    /**
     * firstText and secondText share the TextView type, so only their position in the call keeps
     * them apart; the ComposeView parameter between them has its own type.
     */
    public ComposeTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView firstText,
            @NonNull ComposeView composeView,
            @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.composeView = composeView;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
