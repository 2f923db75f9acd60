package ru.jalnotro.main.common.presentation.navigation;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;

import com.google.android.material.navigation.NavigationBarView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Listener for navigation bar selection; keeps the selection callback, the nav controller and the
 * navigate function passed at construction.
 */
public final class NavigationBarItemSelectedListener implements NavigationBarView.OnItemSelectedListener {

            public final Function1 onItemSelected;

            public final NavController navController;

            public final Function2 navigate;

    public NavigationBarItemSelectedListener(Function1 function1, NavHostController navHostController, Function2 function2) {
        this.onItemSelected = function1;
        this.navController = navHostController;
        this.navigate = function2;
    }

    /**
     * First navigate gets the graph's start id and the tab's id (a tab that a link asks for pops
     * back to the start there); then the tab's destination opens with the tab's pending arguments,
     * keeping one copy of it and saving the state of the tab left. An id the graph does not know
     * selects nothing.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        Bundle args = (Bundle) onItemSelected.invoke(itemId);
        NavGraph graph = navController.getGraph();
        int startId = NavGraph.findStartDestination(graph).getId();
        NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(startId, false, true)
                .build();
        navigate.invoke(startId, itemId);
        try {
            navController.navigate(itemId, args, options);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }
}
