package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import ru.jalnotro.views.presentation.views.warning.WarningView;

/**
 * Lottie animation, message text and warning view under a constraint layout. The button and
 * recycler view arguments have no fields.
 */
public final class LottieWarningBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final WarningView warningView;

    /**
     * Order is root, button, animation, list, message, warning. messageText is typed TextView,
     * which MaterialButton extends, so a button passed in that slot still compiles.
     */
    public LottieWarningBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton button,
            @NonNull LottieAnimationView animationView,
            @NonNull RecyclerView view,
            @NonNull TextView messageText,
            @NonNull WarningView warningView
    ) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.messageText = messageText;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
