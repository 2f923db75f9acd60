/*
 * View binding exposing a ConstraintLayout root holding an icon, a label and a divider; getRoot
 * returns the layout itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconLabelViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final View divider;

    /**
     * Parameters come divider first and root last, unlike the field order. Because root is also a
     * View, passing it in the divider slot still compiles.
     */
    public IconLabelViewBinding(@NonNull View divider, @NonNull ImageView icon,
                                @NonNull TextView label, @NonNull ConstraintLayout root) {
        this.root = root;
        this.icon = icon;
        this.divider = divider;
        this.label = label;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
