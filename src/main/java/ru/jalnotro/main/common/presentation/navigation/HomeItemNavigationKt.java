/*
 * Reads the home item action stored in a Bundle under one fixed key, typed as
 * HomeItemAction.Action; the Bundle returns null when the key is missing.
 */
package ru.jalnotro.main.common.presentation.navigation;

import android.os.Bundle;

import ru.jalnotro.main.common.presentation.entity.HomeItemAction;

public final class HomeItemNavigationKt {
    public static Object getAction(Bundle bundle) {
        return bundle.getParcelable("ru.jalnotro.main.common.presentation.entity.HomeItemNavigation.ACTION",
                HomeItemAction.Action.class);
    }
}
