/*
 * Gives PlayGamesActivity its Hilt wiring. The constructor registers a listener that injects the
 * activity once its context exists, and generatedComponent builds one ActivityComponentManager on
 * first use and reuses it after that. View models come from Hilt's activity factory, which wraps
 * the default factory.
 */
package ru.jalnotro.main.feature.webgames.play.presentation;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base of {@link PlayGamesActivity}: lazily creates its component and injects it when a context is available.
 */
public abstract class HiltPlayGamesActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltPlayGamesActivity() {
    addOnContextAvailableListener(new PlayGamesContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets callers skip the lock once the manager is
    // set, and the inner check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
