/*
 * Stores a ConstraintLayout root with a RecyclerView, a MaterialToolbar and a WarningView as final
 * fields, returning the root from getRoot. Like the other bindings without a bind method, it
 * relies on the caller to pass views already found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final WarningView warningView;

    public ToolbarListBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull MaterialToolbar toolbar,
            @NonNull WarningView warningView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
