/*
 * The main My Apps base fragment casts its generated component to this and calls inject once on
 * attach.
 */
package ru.jalnotro.main.feature.myapps.main.presentation;

public interface MyAppsMainInjector {
    void inject();
}
