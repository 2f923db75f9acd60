package ru.jalnotro;

/**
 * View-level injectors; the app button is the only one. BannerItem implements it.
 */
public abstract class ViewComponent implements dagger.hilt.internal.GeneratedComponent,
        ru.jalnotro.main.common.presentation.views.appbutton.AppButtonInjector {}
