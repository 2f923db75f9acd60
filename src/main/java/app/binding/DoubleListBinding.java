/*
 * Pairs two RecyclerViews with two WarningViews under a CoordinatorLayout root; callers supply the
 * views, and getRoot returns the coordinator.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class DoubleListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final WarningView firstWarning;
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final WarningView secondWarning;

    /**
     * The order is both lists, then both warnings: recyclerView goes to firstList and warningView
     * to firstWarning. Each list is matched with its warning by position only.
     */
    public DoubleListBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull WarningView warningView, @NonNull WarningView warningView2) {
        this.root = coordinatorLayout;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.firstWarning = warningView;
        this.secondWarning = warningView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
