/*
 * Holds a ConstraintLayout root with two MaterialButton fields, a CircularProgressIndicator, a
 * TextView label and two AppCompatTextView fields. The constructor stores all seven views as
 * given, and getRoot returns the layout. There is no inflate, so callers must find the views
 * themselves before building it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final TextView label;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * The two buttons share a type, and so do the two AppCompatTextView texts, so only position
     * separates each pair. label takes a plain TextView, which an AppCompatTextView also
     * satisfies, so a text view could land there by mistake.
     */
    public ProgressBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton,
            @NonNull CircularProgressIndicator progress,
            @NonNull TextView label,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.progress = progress;
        this.label = label;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
