/*
 * Pairs a constraint-layout root with a RecyclerView. SearchWarningBinding.bind builds one of
 * these for its nested list layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * In SearchWarningBinding.bind, the root comes from the lList view and the list from the
     * rvContent found inside it.
     */
    public ListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
