package ru.jalnotro.main.feature.home.presentation;

import android.content.Context;
import android.util.SparseArray;

import app.binding.BottomNavigationBinding;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.navigation.NavigationBarView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import navigation.NavigationState;

import ru.jalnotro.R;

/**
 * Shows or hides the profile tab badge from each NavigationState. Does nothing while binding or
 * the bar is null.
 */
public final class HomeBadgeCollector<T> implements FlowCollector {
    public final HomeFragment homeFragment;

    public HomeBadgeCollector(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NavigationState state = (NavigationState) value;
        BottomNavigationBinding binding = homeFragment.binding;
        if (binding != null) {
            NavigationBarView bottomNavigation = binding.bottomNavigation;
            if (bottomNavigation != null) {
                z9.d_2 menuView = bottomNavigation.b;
                // Throws NullPointerException here if menuView is null, before any badge work.
                menuView.getClass();
                int[] states = z9.d_2.F;
                SparseArray<BadgeDrawable> badgeDrawables = menuView.s;
                BadgeDrawable badge = badgeDrawables.get(R.id.nav_home_profile);
                z9.a_2 itemView = null;
                // Created once and stored under the profile id, so later emissions reuse the same
                // badge.
                if (badge == null) {
                    Context context = menuView.getContext();
                    badge = new BadgeDrawable(context, null);
                    badgeDrawables.put(R.id.nav_home_profile, badge);
                }
                z9.a_2[] itemViews = menuView.f;
                if (itemViews != null) {
                    for (z9.a_2 item : itemViews) {
                        if (item.getId() == R.id.nav_home_profile) {
                            itemView = item;
                            break;
                        }
                    }
                }
                // If no item has the profile id, the badge is stored but not attached.
                if (itemView != null) {
                    itemView.setBadge(badge);
                }
                boolean hasBadge;
                // Visible if either flag is set. For example, hasUnread false with hasAlert true
                // gives visible.
                if (!state.hasUnread && !state.hasAlert) {
                    hasBadge = false;
                } else {
                    hasBadge = true;
                }
                Boolean visibleState = hasBadge;
                BadgeState badgeState = badge.e;
                badgeState.a.t = visibleState;
                Boolean savedVisible = hasBadge;
                badgeState.b.t = savedVisible;
                // Passes the value just stored in badgeState.b. A restart of false leaves any
                // running animation as it is.
                badge.setVisible(badgeState.b.t, false);
            }
        }
        return Unit.INSTANCE;
    }
}
