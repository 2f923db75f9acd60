package ru.jalnotro;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment-level injector (ActivityInjector) over the singleton, retained and
 * activity-level components; built by ViewModelComponent.fragmentComponentBuilder. The fragment
 * is not kept: no fragment-level binding reads it.
 */
public final class ActivityInjectorBuilder implements FragmentComponentBuilder {
    public final JalnoTroComponent2 singletonComponent;
    public final ApplicationComponent applicationComponent;
    public final ViewModelComponent viewModelComponent;

    public ActivityInjectorBuilder(JalnoTroComponent2 singletonComponent, ApplicationComponent applicationComponent,
            ViewModelComponent viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public ActivityInjectorBuilder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new ActivityInjector(singletonComponent, applicationComponent, viewModelComponent);
    }
}
