package ru.jalnotro;

/**
 * Retained-level injector set; ApplicationComponent is its concrete subclass.
 */
public abstract class FragmentComponent implements scoping.RetainedComponent,
        managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        managers.RetainedComponentManager.RetainedLifecycleEntryPoint, generated.InjectableComponent {}
