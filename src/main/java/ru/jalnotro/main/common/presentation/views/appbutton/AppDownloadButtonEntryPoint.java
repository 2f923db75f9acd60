/*
 * Injection hook that BaseAppDownloadButton's constructors call through the view component.
 */
package ru.jalnotro.main.common.presentation.views.appbutton;

public interface AppDownloadButtonEntryPoint {
    void injectBaseAppDowloadButton();
}
