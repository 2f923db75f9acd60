/*
 * Holds the same four kinds of view as RefreshListBinding: a ConstraintLayout root, a
 * RecyclerView, a SwipeRefreshLayout and a WarningView. The constructor is the only way to build
 * one, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class RefreshWarningBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final WarningView warningView;

    /**
     * The arguments must be the views found by the caller; nothing here looks them up, checks them
     * for null or checks that they share one hierarchy.
     */
    public RefreshWarningBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView itemList,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull MaterialToolbar toolbar,
            @NonNull WarningView warningView) {
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
