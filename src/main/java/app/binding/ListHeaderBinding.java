/*
 * Holds a ConstraintLayout root with a divider, an image, a RecyclerView and a text view as final
 * fields, returning the root from getRoot. No lookup code lives here; callers pass views they
 * already found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as a plain View, so callers can only change generic properties such as visibility or
     * background.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    public ListHeaderBinding(
            @NonNull ConstraintLayout root,
            @NonNull View divider,
            @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textView
    ) {
        this.root = root;
        this.divider = divider;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
