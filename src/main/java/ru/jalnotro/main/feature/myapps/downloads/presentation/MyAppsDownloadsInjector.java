/*
 * The downloads base fragment casts its generated component to this and calls inject once on
 * attach.
 */
package ru.jalnotro.main.feature.myapps.downloads.presentation;

public interface MyAppsDownloadsInjector {
    void inject();
}
