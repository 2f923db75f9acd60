/*
 * Abstract view-level component type adding the app download button's entry point to Hilt's
 * ViewComponent.
 */
package ru.jalnotro;

public abstract class ViewComponent implements dagger.hilt.android.components.ViewComponent,
        dagger.hilt.internal.GeneratedComponent,
        ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButtonEntryPoint {}
