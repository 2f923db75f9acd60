/*
 * Handles a re-tap on the already selected navigation-bar tab by handing the tab to the navigate
 * callback given at construction; the listener keeps only its two constructor arguments and no
 * other state.
 */
package ru.jalnotro.main.common.presentation.navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.google.android.material.navigation.NavigationBarView;

import kotlin.jvm.functions.Function2;

public final class NavigationBarItemReselectedListener implements NavigationBarView.OnItemReselectedListener {

            public final NavController navController;

            /**
             * Takes an Integer menu id, then a Boolean; whatever it returns is discarded.
             */
            public final Function2 navigate;

    public NavigationBarItemReselectedListener(NavHostController navHostController, Function2 function2) {
        this.navController = navHostController;
        this.navigate = function2;
    }

    /**
     * navigate gets the tab's id and whether the tab is checkable.
     */
    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
        navigate.invoke(item.getItemId(), item.isCheckable());
    }
}
