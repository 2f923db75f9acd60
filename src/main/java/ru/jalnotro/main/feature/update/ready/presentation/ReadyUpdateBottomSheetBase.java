package ru.jalnotro.main.feature.update.ready.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/** Base class that wires the update-ready dialog to its injection component. */
public abstract class ReadyUpdateBottomSheetBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Built once and never cleared here, so it keeps the first context seen.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so the unlocked check in generatedComponent() never sees a half-built instance.
   */
  public volatile FragmentComponentManager componentManagerCache;
  public final Object componentLock = new Object();

  public boolean isHiltContext;
  public boolean injected = false;

  public ReadyUpdateBottomSheetBase() {
    super();
  }

  public ReadyUpdateBottomSheetBase(int contentLayoutId) {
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
    // Uses the wrapper from before this attach, so the first attach always passes.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      // Set before injecting, so even a failed injection is never retried.
      injected = true;
      ReadyUpdateDialogEntryPoint entryPoint = ((ReadyUpdateDialogEntryPoint) generatedComponent());
      // The casts throw unless generatedComponent() yields this entry point and this is a RegularUpdateReadyDialog.
      RegularUpdateReadyDialog dialog = (RegularUpdateReadyDialog) this;
      entryPoint.inject();
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(android.content.Context context) {
    // With an activity host, super already ran onAttach(Activity), and the flag then skips a
    // second injection.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ReadyUpdateDialogEntryPoint entryPoint = ((ReadyUpdateDialogEntryPoint) generatedComponent());
      RegularUpdateReadyDialog dialog = (RegularUpdateReadyDialog) this;
      entryPoint.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get an ContextWrapper built from this inflater as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component context wrapper, or null while the fragment has no context.
   */
  @Override
  public final Context getContext() {
    // Once isHiltContext is set, the stored wrapper is returned even without a fragment context.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
