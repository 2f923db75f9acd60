/*
 * Keeps an inner content ConstraintLayout, an AppCompatImageView icon, a MaterialToolbar and a
 * ViewPager2, all under an outer ConstraintLayout root. Callers pass views already found, and
 * getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The outer ConstraintLayout comes first and becomes root, and the second becomes content, so
     * these two same-typed arguments must keep that order.
     */
    public MainScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull MaterialToolbar materialToolbar, @NonNull ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.content = constraintLayout2;
        this.icon = appCompatImageView;
        this.toolbar = materialToolbar;
        this.pager = viewPager2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
