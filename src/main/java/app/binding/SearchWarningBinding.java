package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.jalnotro.views.presentation.views.search.BazarSearchView;
import ru.jalnotro.views.presentation.views.warning.WarningView;

/**
 * Coordinator layout root holding a search view, a warning view and a nested ListBinding.
 */
public final class SearchWarningBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    /**
     * This is a nested binding rather than a view. Its getRoot gives the list container, and its
     * recyclerView field gives the list.
     */
    @NonNull
    public final ListBinding listHolder;

    @NonNull
    public final BazarSearchView searchView;

    @NonNull
    public final WarningView warningView;

    public SearchWarningBinding(
            @NonNull CoordinatorLayout coordinatorRoot,
            @NonNull ListBinding listHolder,
            @NonNull BazarSearchView searchView,
            @NonNull WarningView warningView
    ) {
        this.coordinatorRoot = coordinatorRoot;
        this.listHolder = listHolder;
        this.searchView = searchView;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return coordinatorRoot;
    }
}
