/*
 * Binds a layout whose constraint-layout root holds a close button, a Lottie animation, a
 * RecyclerView, a title TextView and a WarningView. bind fetches each one through required, casts
 * it to the field's type and passes all five to the constructor. The constructor can also be
 * called with views the caller already holds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import ru.jalnotro.views.presentation.views.warning.WarningView;

/**
 * Lottie animation, message text and warning view under a constraint layout, with the close
 * button and the pay types list.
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

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final RecyclerView rvPayTypes;

    /**
     * The argument order is root, close button, animation, list, title text, warning view. The
     * button parameter is stored as btnClose and the view parameter as rvPayTypes.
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
        this.btnClose = button;
        this.rvPayTypes = view;
    }

    /** Binds dialog_pay_types, whose views carry these ids. */
    @NonNull
    public static LottieWarningBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so ids are checked in the order btnClose,
        // lavLoader, rvPayTypes, tvTitle, wvError. The first one absent is the one reported. A
        // view found with the wrong type fails its cast with ClassCastException.
        return new LottieWarningBinding(
                (ConstraintLayout) rootView,
                (MaterialButton) required(rootView, R.id.btnClose),
                (LottieAnimationView) required(rootView, R.id.lavLoader),
                (RecyclerView) required(rootView, R.id.rvPayTypes),
                (TextView) required(rootView, R.id.tvTitle),
                (WarningView) required(rootView, R.id.wvError));
    }

    /**
     * Shared lookup that returns the child with the given id or throws NullPointerException naming
     * its resource, so bind never receives a null. It returns a plain View and leaves the cast to
     * the caller.
     */
    private static View required(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
