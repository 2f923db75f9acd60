/*
 * Abstract activity-retained component type adding Hilt's activity-builder and retained-lifecycle
 * entry points; ApplicationComponent implements them.
 */
package ru.jalnotro;

public abstract class FragmentComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {}
