package ru.jalnotro.feature.main.presentation;

import androidx.lifecycle.ViewModelProvider;

public abstract class MainActivityBase extends g.c_2 implements lh.b_2 {
  /**
   * volatile lets the unlocked first check in a() see a fully constructed manager and not a
   * half-built one.
   */
  public volatile ih.a_2 componentManager;

  public final java.lang.Object componentManagerLock = new java.lang.Object();

  public boolean injected = false;

  public MainActivityBase() {
    super();
    // Registered in the constructor so the listener is in place before the first context callback
    // arrives.
    addOnContextAvailableListener(new ActivityInjectionListener(this));
  }

  // Менеджер компонента создаётся лениво (double-checked locking)
  @java.lang.Override
  public final java.lang.Object a() {
    if (componentManager == null) {
        synchronized (componentManagerLock) {
            if (componentManager == null) {
                componentManager = new ih.a_2(this);
            }
        }
    }
    return componentManager.a();
  }

  @java.lang.Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hh.a_2.a(MainActivityBase.this, super.getDefaultViewModelProviderFactory());
  }
}
