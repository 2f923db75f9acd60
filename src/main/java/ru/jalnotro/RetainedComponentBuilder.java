package ru.jalnotro;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the retained-level component (ApplicationComponent) over the singleton graph, one per
 * activity's retained scope. The saved-state holder is not kept: no retained binding reads it.
 */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
    public final JalnoTroComponent2 singletonComponent;

    public RetainedComponentBuilder(JalnoTroComponent2 singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ApplicationComponent(singletonComponent);
    }
}
