/*
 * Holds two RecyclerViews with no enclosing layout; the constructor assigns them by position to
 * first and second, and getRoot returns the first list.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class TwoListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView first;
    @NonNull
    public final RecyclerView second;

    public TwoListBinding(@NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
        this.first = recyclerView;
        this.second = recyclerView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return first;
    }
}
