/*
 * Reads the fragment arguments that are stored under the "args" key as
 * MyAppsMainFragmentArguments, using the typed getParcelable overload; a missing key yields null.
 */
package ru.jalnotro.main.feature.myapps.main.presentation;

import android.os.Bundle;

import ru.jalnotro.main.feature.myapps.main.presentation.entity.MyAppsMainFragmentArguments;

public final class MyAppsMainArgs {
    public static Object getParcelableArguments(Bundle bundle) {
        return bundle.getParcelable("args", MyAppsMainFragmentArguments.class);
    }
}
