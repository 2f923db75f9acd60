package ru.jalnotro.main.feature.support.presentation;

import androidx.lifecycle.ViewModelProvider;

public abstract class SupportEltebexActivityBase extends g.c_2 implements lh.b_2 {

   /**
    * volatile lets the unlocked null check in a() see a fully built instance.
    */
   public volatile ih.a_2 componentManager;
   public final Object componentLock = new Object();
   /**
    * The injector sets this before inject(), so injection happens only once.
    */
   public boolean injected = false;


   public SupportEltebexActivityBase() {
      // Registered in the constructor so the hook is in place before the activity gets a context.
      this.addOnContextAvailableListener(new SupportEltebexActivityInjector(this));
   }

   // Creates the component manager once, guarded by double-checked locking.
   @Override
   public final Object a() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ih.a_2(this);
            }
         }
      }
      return this.componentManager.a();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return hh.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }
}
