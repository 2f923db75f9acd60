/*
 * bind takes an already inflated view and finds six required children under it: an image, a
 * progress indicator, two RecyclerViews, a toolbar and a WarningView. It then wraps them with the
 * root ConstraintLayout. A lookup loop stands in for nested checks and throws on the first absent
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class ListScreenWithBarBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CircularProgressIndicator progress;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final WarningView warning;


    public ListScreenWithBarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull CircularProgressIndicator circularProgressIndicator, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull MaterialToolbar materialToolbar, @NonNull WarningView warningView) {
        this.root = constraintLayout;
        this.image = imageView;
        this.progress = circularProgressIndicator;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.toolbar = materialToolbar;
        this.warning = warningView;
    }

    /** Binds the collection screen's layout; a missing view is named in the exception. */
    @NonNull
    public static ListScreenWithBarBinding bind(@NonNull View view) {
        // The id order is tied to the casts below: index 2, rvContent, becomes firstList and index
        // 3, rvFilters, becomes secondList. Reordering this array without changing those casts
        // misassigns views.
        int[] ids = {R.id.ivImage, R.id.pbLoading, R.id.rvContent, R.id.rvFilters, R.id.tbToolbar, R.id.wvError};
        View[] views = new View[ids.length];
        // The loop stops at the first null. If rvFilters is missing, indexes 0 to 2 are filled,
        // the loop throws at i = 3, and later ids are never searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts run only after all six views were found. A view of the wrong class for its
        // index throws ClassCastException here instead of producing a missing-view message.
        return new ListScreenWithBarBinding((ConstraintLayout) view, (ImageView) views[0], (CircularProgressIndicator) views[1],
                (RecyclerView) views[2], (RecyclerView) views[3], (MaterialToolbar) views[4], (WarningView) views[5]);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
