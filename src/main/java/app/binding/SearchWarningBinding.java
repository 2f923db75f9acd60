/*
 * Binds a layout with a CoordinatorLayout root holding a nested list layout, a search view and a
 * WarningView. The nested lList view and its rvContent list are wrapped in a ListBinding, so the
 * list is reached as listHolder.recyclerView. bind runs the lookups as nested ifs and has one
 * throw at the end for every failure.
 */
package app.binding;

import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.jalnotro.views.presentation.views.search.BazarSearchView;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class SearchWarningBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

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

    /** Binds the search screen's layout (fragment_search). */
    @NonNull
    public static SearchWarningBinding bind(@NonNull View view) {
        // id is set before each lookup so the final throw names the first view missing. If lList
        // is absent, id stays lList. A missing rvContent sets it explicitly. Later gaps leave it
        // at viewSearch or wvError.
        int id = R.id.lList;
        View list = ViewBindings.findChildViewById(view, id);
        if (list != null) {
            // rvContent is searched inside the list view, not the whole root, so an rvContent
            // elsewhere in the tree is not found here.
            RecyclerView recyclerView = ViewBindings.findChildViewById(list, R.id.rvContent);
            if (recyclerView == null) {
                id = R.id.rvContent;
            } else {
                id = R.id.viewSearch;
                BazarSearchView searchView = ViewBindings.findChildViewById(view, id);
                if (searchView != null) {
                    id = R.id.wvError;
                    WarningView warningView = ViewBindings.findChildViewById(view, id);
                    if (warningView != null) {
                        // The root is cast to CoordinatorLayout and the list view to
                        // ConstraintLayout. Other types in the layout give ClassCastException.
                        return new SearchWarningBinding((CoordinatorLayout) view,
                                new ListBinding((ConstraintLayout) list, recyclerView), searchView, warningView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
