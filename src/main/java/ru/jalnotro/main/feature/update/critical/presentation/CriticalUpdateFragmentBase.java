package ru.jalnotro.main.feature.update.critical.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

/**
 * Only CriticalUpdateFragment may extend this. onAttach casts to it, so any other subclass throws
 * ClassCastException.
 */
public abstract class CriticalUpdateFragmentBase extends Fragment implements lh.b_2 {

   /**
    * volatile lets the unlocked null check in a() see a fully built instance.
    */
   public volatile f_2 componentManager;
   public final Object componentLock = new Object();
   /**
    * Set before inject(), so no later attach through either overload injects again.
    */
   public boolean injected = false;
   public h_2.a_2 contextWrapper;
   public boolean disableGetContextFix;

   public CriticalUpdateFragmentBase() {
   }

   public CriticalUpdateFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   // Creates the component manager once, guarded by double-checked locking.
   @Override
   public final Object a() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new f_2(this);
            }
         }
      }
      return this.componentManager.a();
   }

   /**
    * Runs once, and later calls keep the first wrapper and flag. It needs super.onAttach first so
    * the base context exists.
    */
   public final void initContextWrapper() {
      if(this.contextWrapper == null) {
         this.contextWrapper = new h_2.a_2(super.getContext(), this);
         this.disableGetContextFix = eh.a_2.a(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // False only when a wrapper already exists and f_2.c of it is another activity.
      if(this.contextWrapper != null && f_2.c(this.contextWrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      ig.a_2.a(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if(!this.injected) {
         this.injected = true;
         CriticalUpdateEntryPoint entryPoint = (CriticalUpdateEntryPoint)this.a();
         CriticalUpdateFragment fragment = (CriticalUpdateFragment)this;
         entryPoint.inject();
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if(!this.injected) {
         this.injected = true;
         CriticalUpdateEntryPoint entryPoint = (CriticalUpdateEntryPoint)this.a();
         CriticalUpdateFragment fragment = (CriticalUpdateFragment)this;
         entryPoint.inject();
      }

   }

   @Override
   public final Context getContext() {
      Context context;
      // Null until the first attach, since the flag starts false. Once the flag is true, the old
      // wrapper is returned even after detach.
      if(super.getContext() == null && !this.disableGetContextFix) {
         context = null;
      } else {
         this.initContextWrapper();
         context = this.contextWrapper;
      }

      return context;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflate against a new wrapper, and the inflater from super is left unchanged.
      return inflater.cloneInContext(new h_2.a_2(inflater, this));
   }
}
