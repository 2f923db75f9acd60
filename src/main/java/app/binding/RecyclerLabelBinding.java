/*
 * Pairs a RecyclerView and an AppCompatTextView label with a ConstraintLayout root in a
 * ViewBinding. Instances come only from the constructor, and getRoot returns the layout for
 * callers to attach.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerLabelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView label;

    /**
     * Each parameter has a distinct type, so the compiler rejects arguments given in the wrong
     * order.
     */
    public RecyclerLabelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView itemList,
            @NonNull AppCompatTextView label) {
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
