package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import m5.a_2;

import ru.jalnotro.views.presentation.views.warning.WarningView;

/**
 * Holds a refreshable list and a warning view under a ConstraintLayout root.
 */
public final class RefreshListBinding2 implements a_2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final WarningView warningView;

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
