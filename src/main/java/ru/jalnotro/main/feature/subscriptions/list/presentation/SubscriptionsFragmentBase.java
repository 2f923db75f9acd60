/*
 * Connects a plain fragment to Hilt. A lazily built FragmentComponentManager supplies the
 * component, and onAttach casts it to SubscriptionsEntryPoint and calls inject() once. getContext
 * returns a ContextWrapper over the host context. initContextWrapper, called from onAttach, sets
 * the wrapper and the get-context flag together, so getContext gives null before the first attach.
 * Because that wrapper is kept after detach, the Activity overload of onAttach refuses a different
 * activity.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class SubscriptionsFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

   /**
    * volatile lets the unlocked null check in generatedComponent() see a fully built instance.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set before inject() runs. AndroidX Fragment.onAttach(Context) forwards to onAttach(Activity)
    * for activity hosts, so both overrides can run in one attach yet inject only once.
    */
   public boolean injected = false;
   /**
    * Created by the first initContextWrapper call and not reset in this class.
    */
   public ContextWrapper contextWrapper;
   /**
    * False until initContextWrapper reads it from the host context.
    */
   public boolean disableGetContextFix;

   public SubscriptionsFragmentBase() {
   }

   public SubscriptionsFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   // Creates the component manager once, guarded by double-checked locking.
   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   public final void initContextWrapper() {
      if(this.contextWrapper == null) {
         // super.getContext() is the raw host context; calling the override here would recurse
         // while the wrapper is null.
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // False only when a wrapper already exists and FragmentComponentManager.findActivity of it is another activity.
      if(this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      // Fails with this message when sameContext is false, before the wrapper or injection steps.
      dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if(!this.injected) {
         this.injected = true;
         SubscriptionsEntryPoint entryPoint = (SubscriptionsEntryPoint)this.generatedComponent();
         // Throws ClassCastException unless this object is a SubscriptionsFragment.
         SubscriptionsFragment fragment = (SubscriptionsFragment)this;
         entryPoint.inject();
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // The same-activity check exists only in the Activity overload.
      this.initContextWrapper();
      if(!this.injected) {
         this.injected = true;
         SubscriptionsEntryPoint entryPoint = (SubscriptionsEntryPoint)this.generatedComponent();
         SubscriptionsFragment fragment = (SubscriptionsFragment)this;
         entryPoint.inject();
      }

   }

   @Override
   public final Context getContext() {
      Context context;
      // Example: before attach, the super context is null and the flag is false, giving null.
      // After detach with the flag true, the stored wrapper is still returned.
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
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone inflates views with a context wrapping the inflater's context plus this
      // fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
