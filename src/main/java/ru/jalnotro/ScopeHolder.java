package ru.jalnotro;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Pairs the singleton and application scopes; built by ApplicationComponent.activityComponentBuilder,
 * it builds the activity-level component over them.
 */
public final class ScopeHolder implements ActivityComponentBuilder {
    public final JalnoTroComponent2 singletonScope;
    public final ApplicationComponent applicationScope;

    public ScopeHolder(JalnoTroComponent2 singletonScope, ApplicationComponent applicationScope) {
        this.singletonScope = singletonScope;
        this.applicationScope = applicationScope;
    }

    /** The activity is not kept: no activity-level binding reads it. */
    @Override
    public ScopeHolder activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ViewModelComponent(singletonScope, applicationScope);
    }
}
