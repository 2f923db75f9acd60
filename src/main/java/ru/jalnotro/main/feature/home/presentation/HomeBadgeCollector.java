/*
 * Collects HomeUiState values from a flow and mirrors each state's new-events flag onto the
 * profile tab badge of HomeFragment's bottom navigation bar. Only the badge is touched; the
 * state's other fields are ignored.
 */
package ru.jalnotro.main.feature.home.presentation;

import app.binding.BottomNavigationBinding;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationBarView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import home.HomeUiState;

import ru.jalnotro.R;

/**
 * Shows or hides the profile tab badge from each HomeUiState. Does nothing while binding or
 * the bar is null.
 */
public final class HomeBadgeCollector<T> implements FlowCollector {
    public final HomeFragment homeFragment;

    public HomeBadgeCollector(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        HomeUiState state = (HomeUiState) value;
        BottomNavigationBinding binding = homeFragment.getBinding();
        if (binding != null) {
            NavigationBarView bottomNavigation = binding.bottomNavigation;
            if (bottomNavigation != null) {
                // getOrCreateBadge creates the badge on the first emission and reuses it
                // afterwards, so repeated states only toggle its visibility.
                BadgeDrawable badge = bottomNavigation.getOrCreateBadge(R.id.nav_home_profile);
                // The false second argument changes visibility without restarting any drawable
                // animation.
                badge.setVisible(state.getHasNewEvents(), false);
            }
        }
        return Unit.INSTANCE;
    }
}
