/*
 * Binds a ConstraintLayout root, a RecyclerView, a SwipeRefreshLayout and a WarningView as final
 * fields, with getRoot returning the root. The constructor needs a MaterialToolbar argument as
 * well, so callers must pass one.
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

public final class RefreshListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final WarningView warningView;

    /**
     * Only the views assigned below are reachable through this binding afterwards.
     */
    public RefreshListBinding2(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull MaterialToolbar toolbar,
            @NonNull WarningView warningView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
