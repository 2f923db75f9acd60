package ru.jalnotro.views.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

/**
 * Layout manager that, when prefetching, also queues up to preloadCount positions past the one
 * after the edge child in the scroll direction. preloadCount starts at 0, so nothing extra is
 * queued until it is set.
 */
public class PreloadLinearLayoutManager extends LinearLayoutManager {

    public int preloadCount;

    public OrientationHelper orientationHelper;

    public PreloadLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        preloadCount = 0;
        orientationHelper = OrientationHelper.createOrientationHelper(this, getOrientation());
    }

    @Override
    public final void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);

        final int delta = getOrientation() != HORIZONTAL ? dy : dx;
        // With no children or no movement along the axis, no extra positions are queued.
        if (!(getChildCount() == 0 || delta == 0)) {
            final int direction = delta > 0 ? 1 : -1;

            View view = getChildAt(direction == -1 ? 0 : getChildCount() - 1);
            int position = getPosition(view) + direction;

            // Only a positive delta queues extra positions. Scrolling the other way adds nothing
            // here.
            if (direction == 1) {
                // calculate space remaining in the scroll direction to know the max scroll available
                int spaceBetween = orientationHelper.getDecoratedEnd(view) - orientationHelper.getEndAfterPadding();

                // prefetch preloadCount more items beyond the adjacent one
                for (int i = position + 1; i < preloadCount + position + 1; i++) {
                    // Example: edge child at 10 and preloadCount 3 give position 11, so 12, 13 and
                    // 14 are tried. Any at or past state.getItemCount(), or below 0, is skipped.
                    if (i >= 0 && i < state.getItemCount()) {
                        layoutPrefetchRegistry.addPosition(i, Math.max(0, spaceBetween));
                    }
                }
            }
        }
    }

}
