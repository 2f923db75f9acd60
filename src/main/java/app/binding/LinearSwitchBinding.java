/*
 * Holds a LinearLayout root and a MaterialSwitch, and returns the layout as the root view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class LinearSwitchBinding implements ViewBinding  {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialSwitch toggleSwitch;

    /**
     * The switch is the fifth positional argument, after two buttons and a RecyclerView. The fifth
     * argument is what lands in toggleSwitch.
     */
    public LinearSwitchBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton,
            @NonNull RecyclerView view,
            @NonNull MaterialSwitch toggleSwitch
    ) {
        this.rootLayout = rootLayout;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
