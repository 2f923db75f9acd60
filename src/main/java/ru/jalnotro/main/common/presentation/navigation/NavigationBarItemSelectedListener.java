package ru.jalnotro.main.common.presentation.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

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
}
