/*
 * Holds a constraint-layout root with three switches, an action button and a circular progress
 * indicator, and returns the layout as the root view. The views arrive through a ten-argument
 * positional constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class SwitchProgressBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialSwitch switchOne;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final MaterialSwitch switchTwo;

    @NonNull
    public final MaterialSwitch switchThree;

    /**
     * The order is root, switchOne, action button, an ImageView, progress indicator, switchTwo,
     * switchThree, then three TextViews. switchTwo and switchThree are adjacent and share a type,
     * so swapping them compiles and mixes up which switch each field controls.
     */
    public SwitchProgressBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialSwitch switchOne,
            @NonNull MaterialButton actionButton,
            @NonNull ImageView view,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull MaterialSwitch switchTwo,
            @NonNull MaterialSwitch switchThree,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel
    ) {
        this.rootLayout = rootLayout;
        this.switchOne = switchOne;
        this.actionButton = actionButton;
        this.progressIndicator = progressIndicator;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
