/*
 * Gives a plain dialog fragment, with a fixed permission layout, Hilt context wrapping and
 * one-time injection. Attach wraps the base context in a fragment context wrapper, rejects
 * reattachment to another activity, and then casts the lazily built component to the permission
 * entry point to inject. Inflated views and view models go through the same component manager.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ru.jalnotro.R;

public abstract class BasePermissionDialog extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public BasePermissionDialog() {
    // The no-argument constructor always supplies the permission layout, so subclasses do not
    // choose a layout.
    super(R.layout.dialog_ask_permission);
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // The wrapper is narrowed to the fragment-specific type, matching the field's type. It is
      // created only on the first call, and its flag result sticks for the rest of the instance's
      // life.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // If no wrapper exists yet, the check passes; otherwise the wrapper's activity must be the one
    // now attaching.
    boolean isValid = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    dagger.hilt.internal.Preconditions.checkState(
      isValid,
      "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained."); 
    initComponentContext();
    if (!injected) {
      injected = true;
      PermissionDialogEntryPoint entryPoint = (PermissionDialogEntryPoint) generatedComponent();
      AskPermissionDialog dialog = (AskPermissionDialog) this;
      entryPoint.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // super.onAttach(context) may already have run the Activity overload, which sets this flag, so
    // injection is not repeated.
    if (!injected) {
      injected = true;
      PermissionDialogEntryPoint entryPoint = (PermissionDialogEntryPoint) generatedComponent();
      AskPermissionDialog dialog = (AskPermissionDialog) this;
      entryPoint.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context tied to this fragment rather than to the activity alone.
    return localInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read with a second check inside the lock lets concurrent first callers share a
    // single manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
