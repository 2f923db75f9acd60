package ru.jalnotro.views.utils.extensions;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Infinite loop for carousels: when scrolling settles on the first or the last page,
 * jumps without animation to the matching page on the other side.
 */
public final class ViewPagerLoopCallback extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 pager;

    public ViewPagerLoopCallback(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

        RecyclerView.Adapter adapter = pager.getAdapter();
        // With no adapter this is -1, so the pages < 1 checks below leave the page unchanged.
        final int pages = adapter != null ? adapter.getItemCount() : -1;
        int currentItem = pager.getCurrentItem();
        int position = currentItem;
        // Repositions only when idle. Example with 5 pages: page 0 jumps to 3 and page 4
        // jumps to 1. Any other page stays.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (pages < 1 || position != 0) {
                position = pages < 1 || position != pages - 1
                        ? position
                        : 1;
            } else {
                position = pages - 2;
            }
            // No call is made when the target is already the current page.
            if (position != currentItem) {
                pager.setCurrentItem(position, false);
            }
        }
    }
}
