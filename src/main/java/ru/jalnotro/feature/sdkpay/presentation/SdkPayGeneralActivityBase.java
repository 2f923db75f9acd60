/*
 * Base for an activity that owns a lazily created Hilt activity component and is injected on the
 * first context-available callback. A SdkPayGeneralActivityContextListener, registered in the
 * constructor, reads and sets the injected flag, then casts generatedComponent() to
 * SdkPayGeneralActivityInjector and injects. The default ViewModel factory is swapped for Hilt's
 * activity factory, which delegates to the superclass factory.
 */
package ru.jalnotro.feature.sdkpay.presentation;

import androidx.lifecycle.ViewModelProvider;

public abstract class SdkPayGeneralActivityBase extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {

  /**
   * Volatile so a thread passing the unlocked null check in generatedComponent() sees a fully built object.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Lock used only by the inner check that creates componentManager once.
   */
  public final Object componentLock = new Object();

  /**
   * Marks that injection has run; the listener sets it first, so a second callback does nothing.
   */
  public boolean injected = false;

  public SdkPayGeneralActivityBase() {
    addOnContextAvailableListener(new SdkPayGeneralActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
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
