/*
 * Keeps a LinearLayout root holding a RecyclerView and a WarningView as final fields, with getRoot
 * returning the root. Views are supplied by the caller; nothing is inflated here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class ListWarningBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final WarningView warningView;

    public ListWarningBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull WarningView warningView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
