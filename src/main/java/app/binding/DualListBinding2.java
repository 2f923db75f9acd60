/*
 * Carries two RecyclerView fields with no enclosing layout. getRoot returns firstList, so the
 * first list serves as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualListBinding2 implements ViewBinding {

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    /**
     * Nothing here links the two lists or checks them, so the same view may be passed for both.
     */
    public DualListBinding2(@NonNull RecyclerView firstList, @NonNull RecyclerView secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return firstList;
    }

}
