/*
 * Base activity that sets up dependency injection: its constructor registers a
 * ContextAvailableListener, which later calls generatedComponent and injects once a context
 * exists. The component manager is built on first request and shared through a volatile field, and
 * view models come from the factory built by HiltViewModelFactories around the superclass default.
 */
package app.inject;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentHolder;
import managers.ActivityComponentManager;
import viewmodel.HiltViewModelFactories;

public abstract class InjectedActivity
        extends ComponentActivity
        implements GeneratedComponentHolder {
    /**
     * volatile so that a thread reading the field outside the lock sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Read and set only by ContextAvailableListener, which uses it to inject at most once.
     */
    public boolean injected = false;

    public InjectedActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // The second check inside the lock keeps two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
