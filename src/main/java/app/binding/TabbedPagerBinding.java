/*
 * Holds a CoordinatorLayout root with a MaterialToolbar, a TabLayout and a ViewPager2. Instances
 * come only from the constructor, and getRoot returns the coordinator, so callers reach the tabs
 * and pager together through one object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedPagerBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    /**
     * All four parameter types are distinct, so the compiler rejects a reordered call; the views
     * are stored without any null check.
     */
    public TabbedPagerBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull MaterialToolbar toolbar,
            @NonNull TabLayout tabs,
            @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
