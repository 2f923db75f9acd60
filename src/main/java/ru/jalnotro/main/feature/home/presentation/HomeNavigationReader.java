/*
 * Reads the HomeNavigation.Screen parcelled under its fully qualified NAVIGATE_SCREEN key from a
 * bundle and returns it as a plain Object.
 */
package ru.jalnotro.main.feature.home.presentation;

import android.os.Bundle;

import ru.jalnotro.main.common.presentation.entity.HomeNavigation;

public final class HomeNavigationReader {

    public static Object getNavigationScreen(Bundle bundle) {
        return bundle.getParcelable("ru.jalnotro.main.common.presentation.entity.HomeNavigation.NAVIGATE_SCREEN",
                HomeNavigation.Screen.class);
    }
}
