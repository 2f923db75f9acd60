/*
 * Inflates adapter_item_icon_name and wraps its constraint-layout root, its ivIcon image view and
 * its tvName text view. The constructor can also take views directly. Unlike most bindings here,
 * it takes the root as its last argument.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView textView;

    /**
     * The argument order is icon, text, root, which matches the call in inflate.
     */
    public IconTextBinding(
            @NonNull ImageView iconView,
            @NonNull TextView textView,
            @NonNull ConstraintLayout rootLayout
    ) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /** Inflates adapter_item_icon_name for an app: its icon and name. */
    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params without attaching. The root
        // is added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_item_icon_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the last id tried, so the single throw names the view that is missing.
        // If ivIcon is absent, id is still ivIcon. If ivIcon is found but tvName is not, id has
        // moved on to tvName.
        int id = R.id.ivIcon;
        ImageView icon = ViewBindings.findChildViewById(root, id);
        if (icon != null) {
            id = R.id.tvName;
            TextView name = ViewBindings.findChildViewById(root, id);
            if (name != null) {
                // The root is cast to ConstraintLayout, and a layout with another root type throws
                // ClassCastException here.
                return new IconTextBinding(icon, name, (ConstraintLayout) root);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
