package ru.jalnotro.main.feature.update.regular.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/** Base class that wires the regular update dialog to its injection component. */
public abstract class RegularUpdateBottomSheetBase extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Created on first use and never reset here, so the first context seen is kept.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so the double-checked read in generatedComponent() cannot see a partly constructed instance.
   */
  public volatile FragmentComponentManager componentManagerCache;
  public final Object componentLock = new Object();

  public boolean isHiltContext;
  public boolean injected = false;

  public RegularUpdateBottomSheetBase() {
    super();
  }

  public RegularUpdateBottomSheetBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  @Override
  public final Object generatedComponent() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = new FragmentComponentManager(this);
        }
      }
    }
    return componentManagerCache.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing context wrapper must belong to the activity being attached.
    final ContextWrapper componentContext = this.componentContext;
    // Checks the wrapper from an earlier attach, so only a change of activity fails.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      // Flag goes first, so injection runs once at most, even if it throws.
      injected = true;
      RegularUpdateDialogEntryPoint entryPoint = ((RegularUpdateDialogEntryPoint) generatedComponent());
      // Attaching throws unless generatedComponent() returns this entry point and the subclass is
      // RegularUpdateDialog.
      RegularUpdateDialog dialog = (RegularUpdateDialog) this;
      entryPoint.inject();
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(android.content.Context context) {
    // An activity host makes this call run onAttach(Activity) first, so the flag blocks a repeat
    // injection.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      RegularUpdateDialogEntryPoint entryPoint = ((RegularUpdateDialogEntryPoint) generatedComponent());
      RegularUpdateDialog dialog = (RegularUpdateDialog) this;
      entryPoint.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive an ContextWrapper made from this inflater instead of the plain context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component context wrapper, or null while the fragment has no context.
   */
  @Override
  public final Context getContext() {
    // After isHiltContext becomes true, this returns the stored wrapper even when detached.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
