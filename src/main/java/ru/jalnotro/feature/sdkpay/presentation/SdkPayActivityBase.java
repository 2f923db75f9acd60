package ru.jalnotro.feature.sdkpay.presentation;

import androidx.lifecycle.ViewModelProvider;

public abstract class SdkPayActivityBase extends g.c_2 implements lh.b_2 {

  /**
   * Volatile so a thread passing the unlocked null check in a() sees a fully built object.
   */
  public volatile ih.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SdkPayActivityBase() {
    // Registered in the constructor so the listener is in place before any context becomes
    // available.
    addOnContextAvailableListener(new SdkPayActivityContextListener(this));
  }

  @Override
  public final Object a() {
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
