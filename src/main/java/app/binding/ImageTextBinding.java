/*
 * Inflates and binds adapter_item_icon_name, a ConstraintLayout with an icon ImageView and a name
 * TextView. inflate does the work of both inflate and bind in one method, returning a binding only
 * when both children are found and throwing otherwise.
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

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ImageTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView imageView,
            @NonNull TextView textView
    ) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }


    /** Inflates adapter_item_icon_name for a pay type: its icon and name. */
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the new layout, not parent; attachment
        // happens just below when asked.
        View root = inflater.inflate(R.layout.adapter_item_icon_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the last id looked up and decides which id the final exception names.
        int id = R.id.ivIcon;
        ImageView icon = ViewBindings.findChildViewById(root, id);
        // Nested checks reach the return only when both views exist; any failure falls through to
        // the throw.
        if (icon != null) {
            id = R.id.tvName;
            TextView name = ViewBindings.findChildViewById(root, id);
            if (name != null) {
                return new ImageTextBinding((ConstraintLayout) root, icon, name);
            }
        }
        // Worked case: if ivIcon is absent, id is still ivIcon and the message names it; if ivIcon
        // exists but tvName does not, id has become tvName.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
