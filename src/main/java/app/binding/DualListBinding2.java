package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import m5.a_2;

/**
 * Two RecyclerViews with no separate container; getRoot returns firstList.
 */
public final class DualListBinding2 implements a_2 {

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    public DualListBinding2(@NonNull RecyclerView firstList, @NonNull RecyclerView secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public View getRoot() {
        // secondList is never the root.
        return firstList;
    }

}
