/*
 * Supplies Hilt wiring for the main activity. The constructor registers an
 * ActivityInjectionListener, which asks generatedComponent() for the activity component once the
 * context is available and injects through it. The component manager is created lazily, only once,
 * and then reused, and the injected flag keeps injection to a single run.
 */
package ru.jalnotro.feature.main.presentation;

import androidx.lifecycle.ViewModelProvider;

public abstract class MainActivityBase extends base.BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {
  /**
   * volatile lets the unlocked first check in generatedComponent() see a fully constructed manager and not a
   * half-built one.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * A dedicated lock for creating componentManager, so the code never synchronizes on the activity
   * itself.
   */
  public final java.lang.Object componentManagerLock = new java.lang.Object();

  /**
   * ActivityInjectionListener sets this flag before injecting, which stops a second injection.
   */
  public boolean injected = false;

  public MainActivityBase() {
    super();
    addOnContextAvailableListener(new ActivityInjectionListener(this));
  }

  // Менеджер компонента создаётся лениво (double-checked locking)
  @java.lang.Override
  public final java.lang.Object generatedComponent() {
    if (componentManager == null) {
        synchronized (componentManagerLock) {
            // The field is rechecked under the lock so that two threads that both saw null still
            // create only one manager.
            if (componentManager == null) {
                componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            }
        }
    }
    return componentManager.generatedComponent();
  }

  @java.lang.Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's activity factory so that view models can receive
    // injected dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(MainActivityBase.this, super.getDefaultViewModelProviderFactory());
  }
}
