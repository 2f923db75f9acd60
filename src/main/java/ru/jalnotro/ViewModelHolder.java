package ru.jalnotro;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Carries the singleton, application and activity-level components down to the view level; built
 * by ViewModelComponent.viewComponentBuilder, it builds the view-level injector.
 */
public final class ViewModelHolder implements ViewComponentBuilder {
    public final JalnoTroComponent2 singletonComponent;
    public final ApplicationComponent applicationComponent;
    public final ViewModelComponent viewModelComponent;

    public ViewModelHolder(JalnoTroComponent2 singletonComponent, ApplicationComponent applicationComponent, ViewModelComponent viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
        this.viewModelComponent = viewModelComponent;
    }

    /** The view is not kept: no view-level binding reads it. */
    @Override
    public ViewModelHolder view(View view) {
        return this;
    }

    @Override
    public ViewComponent build() {
        return new BannerItem();
    }
}
