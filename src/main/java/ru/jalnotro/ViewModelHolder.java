package ru.jalnotro;

/**
 * Carries the singleton, application and activity-level components down to the view level; built
 * by ViewModelComponent.viewComponentBuilder.
 */
public final class ViewModelHolder {
    public final JalnoTroComponent2 singletonComponent;
    public final ApplicationComponent applicationComponent;
    public final ViewModelComponent viewModelComponent;

    public ViewModelHolder(JalnoTroComponent2 singletonComponent, ApplicationComponent applicationComponent, ViewModelComponent viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
