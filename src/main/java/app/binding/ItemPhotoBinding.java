/*
 * Inflates a tile whose FrameLayout root holds an image and a title, then binds both children by
 * id. The lookups run image first, then title, and the first one missing ends the method with an
 * exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ItemPhotoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    public ItemPhotoBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = frameLayout;
        this.image = imageView;
        this.title = textView;
    }

    /** Inflates the feed's genre tile (adapter_item_feed_category). */
    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_item_feed_category, parent, false);
        // With attach set to false the inflater returns the tile itself. It is added to parent by
        // hand only when the flag is set and parent exists, so a null parent is simply skipped.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        // If ivCategory is absent, tvName is never looked up and the message names ivCategory.
        int id = R.id.ivCategory;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.tvName;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                return new ItemPhotoBinding((FrameLayout) view, image, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
