/*
 * Holds a ConstraintLayout root, a RecyclerView, a SwipeRefreshLayout for pull-to-refresh and a
 * WarningView, giving access to a refreshable list and its warning view. Instances come only from
 * the constructor, and getRoot returns the layout.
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

public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final WarningView warningView;

    public RefreshListBinding(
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
