/*
 * Scrolls the DetailsFragment's RecyclerView to a stored adapter position when run, and does
 * nothing once the binding or list is gone.
 */
package ru.jalnotro.main.feature.details.presentation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppDetailScreenBinding;

public final class ScrollToPositionTask implements Runnable {
    public final int position;
    public final DetailsFragment fragment;

    public ScrollToPositionTask(ViewGroup view, int position, DetailsFragment detailsFragment) {
        this.position = position;
        this.fragment = detailsFragment;
    }

    @Override
    public final void run() {
        int position = this.position;
        // Acts only when the position is at least 0 and below the item count; for example,
        // position 5 with 3 items does nothing.
        if (position >= 0) {
            if (this.fragment.adapterLazy.getValue().getItemCount() > position) {
                AppDetailScreenBinding appDetailScreenBinding = this.fragment.binding;
                RecyclerView recyclerView = appDetailScreenBinding != null ? appDetailScreenBinding.recyclerView : null;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(position);
                }
            }
        }
    }
}
