/*
 * Holds a ConstraintLayout root, an ImageView, a RecyclerView and two TextView fields, all set
 * only through the constructor. getRoot returns the layout, so callers attach the whole group
 * through it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * firstText and secondText are both TextView, so their position in the call decides which
     * field holds which view; no lookup or null check happens here.
     */
    public ImageListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView image,
            @NonNull RecyclerView itemList,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.itemList = itemList;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
