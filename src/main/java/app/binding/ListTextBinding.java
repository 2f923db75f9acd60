/*
 * Holds a ConstraintLayout root, two TextView fields and a RecyclerView. The constructor stores
 * them unchanged, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView secondText;

    /**
     * firstText and secondText share a type and sit on either side of the list parameter, so only
     * the argument order decides which field receives which text view.
     */
    public ListTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView firstText,
            @NonNull RecyclerView itemList,
            @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.itemList = itemList;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
