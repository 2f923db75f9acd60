/*
 * Smooth scroller whose vertical snap preference is -1, which is LinearSmoothScroller's
 * SNAP_TO_START, so the target item settles aligned with the list's top edge.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class PlaceholderAdapter extends LinearSmoothScroller {
    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int getVerticalSnapPreference() {
        return -1;
    }

    protected PlaceholderAdapter() {
        super(null);
    }
}
