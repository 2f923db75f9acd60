/*
 * Connects the support activity to Hilt. The constructor registers SupportEltebexActivityInjector,
 * an ActivityComponentManager is built lazily on the first generatedComponent call, and view
 * models come from Hilt's activity factory.
 */
package ru.jalnotro.main.feature.support.presentation;

import androidx.lifecycle.ViewModelProvider;

public abstract class SupportEltebexActivityBase extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

   /**
    * volatile lets the unlocked null check in generatedComponent() see a fully built instance.
    */
   public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Read and set by SupportEltebexActivityInjector so that inject() runs once.
    */
   public boolean injected = false;


   public SupportEltebexActivityBase() {
      // Registered in the constructor so the listener is in place before the activity's context
      // becomes available.
      this.addOnContextAvailableListener(new SupportEltebexActivityInjector(this));
   }

   // Creates the component manager once, guarded by double-checked locking.
   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory in Hilt's activity factory.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
