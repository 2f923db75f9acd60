/*
 * Smooth-scrolls the catalog's filter list once it runs, and is added as a one-shot pre-draw
 * action. The bounds check reads the filters adapter only when it runs, so items set before that
 * draw count.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DoubleListBinding;

/**
 * Scrolls the filter list to the given position when it is within the filter adapter's items.
 */
public final class ScrollToPositionRunnable implements Runnable {
    public final int position;

    public final WebGamesCatalogFragment fragment;

    @Override
    public final void run() {
        // The position must lie in [0, itemCount). With 5 filter items, positions 0 to 4 scroll,
        // while 5 or -1 do nothing.
        if (this.position >= 0 && this.fragment.filtersAdapter.getValue().getItemCount() > this.position) {
            DoubleListBinding doubleListBinding = this.fragment.binding;
            if (doubleListBinding != null) {
                RecyclerView recyclerView = doubleListBinding.secondList;
                // If the binding or the second list is gone by the time this runs, the scroll is
                // skipped.
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(this.position);
                }
            }
        }
    }

    public ScrollToPositionRunnable(ViewGroup viewGroup, int position, WebGamesCatalogFragment webGamesCatalogFragment) {
        this.position = position;
        this.fragment = webGamesCatalogFragment;
    }
}
