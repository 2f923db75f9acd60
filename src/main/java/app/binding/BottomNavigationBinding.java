/*
 * Holds a ConstraintLayout root and a BottomNavigationView. There is no inflate, so an instance
 * comes only from views passed to the constructor, and getRoot reports the layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

public final class BottomNavigationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    public BottomNavigationBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull BottomNavigationView bottomNavigation) {
        // Both fields are final, so this pair of views stays fixed for the life of the binding.
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
