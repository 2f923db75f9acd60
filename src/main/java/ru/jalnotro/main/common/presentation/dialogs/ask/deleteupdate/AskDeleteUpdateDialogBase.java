/*
 * Base for a bottom-sheet dialog fragment wired to Hilt through a fragment component that is
 * created on first request. Its context is a ContextWrapper built from the host context and cached
 * on the first attach. On attach it also checks that any re-attach brings the same activity, then
 * injects once, guarded by the injected flag. Inflated views and default ViewModels go through
 * Hilt-aware replacements for the stock inflater and factory.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AskDeleteUpdateDialogBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public ContextWrapper contextWrapper;

  /**
   * Captured from FragmentGetContextFix.isFragmentGetContextFixDisabled alongside the wrapper.
   * When it is false, getContext() yields null once the host context is gone.
   */
  public boolean getContextFix;

  /**
   * Built at most once, under componentLock. Volatile because generatedComponent() reads it before
   * taking the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public AskDeleteUpdateDialogBase() {
  }

  /**
   * Forwards a layout resource ID to the superclass constructor. The Hilt wiring is the same for
   * both constructors.
   */
  public AskDeleteUpdateDialogBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context, the result depends on the flag. False gives null, as before the first
    // attach. True returns the already cached wrapper.
    if (super.getContext() == null && !getContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    // The superclass call usually routes through onAttach(Activity) first. In that case the
    // wrapper already exists, injected is already true, and the lines below have no effect.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      AskDeleteUpdateDialogInjector injector = (AskDeleteUpdateDialogInjector) generatedComponent();
      // Fails fast if this base is not extended by AskDeleteUpdateDialog
      AskDeleteUpdateDialog dialog = (AskDeleteUpdateDialog) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Checked before ensureContextWrapper: the first attach has no wrapper and passes; a later
    // attach must bring the activity that FragmentComponentManager.c gives for the old wrapper.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
    + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      AskDeleteUpdateDialogInjector injector = (AskDeleteUpdateDialogInjector) generatedComponent();
      // Fails fast if this base is not extended by AskDeleteUpdateDialog
      AskDeleteUpdateDialog dialog = (AskDeleteUpdateDialog) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // A new ContextWrapper built from the super inflater, not the cached contextWrapper.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
