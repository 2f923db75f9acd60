/*
 * Holds two RecyclerView references passed in by the caller and offers the first one as the root
 * view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class AdapterItemShimmersBinding implements ViewBinding {

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    public AdapterItemShimmersBinding(
            @NonNull RecyclerView firstList,
            @NonNull RecyclerView secondList
    ) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    /**
     * The root is firstList, so that is the view a caller attaches. secondList is reached only
     * through its field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return firstList;
    }
}
