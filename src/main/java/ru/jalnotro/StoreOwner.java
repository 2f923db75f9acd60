/*
 * Builder for the view-model level. It holds the singleton and activity-retained components,
 * records the SavedStateHandle it is given, and build() creates a ViewModelFactoryImpl from all
 * three.
 */
package ru.jalnotro;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class StoreOwner implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;
    public final JalnoTroComponent2 singletonComponent;
    public final ApplicationComponent applicationComponent;

    public StoreOwner(JalnoTroComponent2 singletonComponent, ApplicationComponent applicationComponent) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
    }

    @Override
    public StoreOwner savedStateHandle(SavedStateHandle handle) {
        // Stored as given; a later call replaces the earlier handle, and if build runs before any
        // call, the factory receives null.
        this.savedStateHandle = handle;
        return this;
    }

    /** The lifecycle is not kept: no view-model binding reads it. */
    @Override
    public StoreOwner viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each build creates a new component from whatever handle the builder holds at that
        // moment.
        return new ViewModelFactoryImpl(singletonComponent, applicationComponent, savedStateHandle);
    }
}
