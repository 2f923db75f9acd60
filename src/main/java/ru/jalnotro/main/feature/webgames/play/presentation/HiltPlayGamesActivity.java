package ru.jalnotro.main.feature.webgames.play.presentation;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base of {@link PlayGamesActivity}: lazily creates its component and injects it when a context is available.
 */
public abstract class HiltPlayGamesActivity extends g.c_2 implements lh.b_2 {
  public volatile ih.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Registered in the constructor so the listener is in place before any context becomes
   * available.
   */
  public HiltPlayGamesActivity() {
    addOnContextAvailableListener(new PlayGamesContextListener(this));
  }

  @Override
  public final Object a() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ih.a_2(this);
        }
      }
    }
    return componentManager.a();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hh.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
