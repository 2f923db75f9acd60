/*
 * Holds a constraint-layout root and a ViewPager2 passed in by the caller, and returns the layout
 * as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarPagerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ViewPager2 pager;

    /**
     * The argument order is root, toolbar, pager. The third argument becomes pager.
     */
    public ToolbarPagerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialToolbar toolbar,
            @NonNull ViewPager2 pager
    ) {
        this.rootLayout = rootLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
