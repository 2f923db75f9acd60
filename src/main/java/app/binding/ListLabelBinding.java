/*
 * Combines a ConstraintLayout root, a RecyclerView and a TextView label in a ViewBinding.
 * Instances come only from the constructor, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListLabelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView label;

    /**
     * Each parameter has its own type, so a reordered call fails to compile.
     */
    public ListLabelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView itemList,
            @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
