/*
 * The updates base fragment casts its generated component to this and calls inject once on attach.
 */
package ru.jalnotro.main.feature.myapps.updates.presentation;

public interface MyAppsUpdatesInjector {
    void inject();
}
