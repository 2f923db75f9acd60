/*
 * View binding grouping a root view, a FrameLayout container, an icon, title and subtitle texts,
 * and two refresh buttons, one big and one small. The constructor stores each view in its matching
 * field, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class WarningViewBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final MaterialButton refreshBig;
    @NonNull
    public final MaterialButton refreshSmall;

    /**
     * Argument order is root, refreshBig, refreshSmall, icon, container, title, subtitle. The two
     * buttons share a type and so do the two TextViews, so swapping either pair compiles but binds
     * the wrong view.
     */
    public WarningViewBinding(@NonNull View root, @NonNull MaterialButton refreshBig,
                              @NonNull MaterialButton refreshSmall, @NonNull ImageView icon,
                              @NonNull FrameLayout container, @NonNull TextView title,
                              @NonNull TextView subtitle) {
        this.root = root;
        this.refreshBig = refreshBig;
        this.refreshSmall = refreshSmall;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
