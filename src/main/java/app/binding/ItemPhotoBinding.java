package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an image and a title under a frame root; references never change after construction.
 */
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

    @Override
    @NonNull
    public View getRoot() {
        // Returns the first constructor argument.
        return root;
    }
}
