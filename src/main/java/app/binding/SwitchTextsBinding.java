/*
 * Holds a constraint-layout root with a switch, title and subtitle text views and a divider view,
 * and returns the layout as the root view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class SwitchTextsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialSwitch toggleSwitch;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Typed as plain View, so any view is accepted, and only View methods are available without a
     * cast.
     */
    @NonNull
    public final View divider;

    /**
     * titleText and subtitleText are adjacent TextView arguments, so their order decides which
     * view becomes which.
     */
    public SwitchTextsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialSwitch toggleSwitch,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View divider
    ) {
        this.rootLayout = rootLayout;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
