/*
 * Base for the details fragment that creates a FragmentComponentManager on demand, injects through
 * DetailsInjector on attach and keeps a FragmentContextWrapper as its context. Both onAttach
 * overloads build the wrapper first and share the injected flag, so injection runs once per
 * instance. getContext(), onGetLayoutInflater and getDefaultViewModelProviderFactory route through
 * Hilt's managers and factories.
 */
package ru.jalnotro.main.feature.details.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class DetailsFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked creation in generatedComponent() hands other threads a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Typed as FragmentContextWrapper; ensureContextWrapper casts the result of createContextWrapper
   * to this type.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set before inject(), so whichever onAttach overload runs first injects and later calls skip
   * it.
   */
  public boolean injected = false;

  public boolean disableGetContext;

  public DetailsFragmentBase() {
    super();
  }

  public DetailsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The wrapper and the fix flag are fixed by the first call; later calls leave both untouched.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check lets every call after creation skip the lock; the locked check keeps a
    // single manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // With no wrapper yet the condition is true; later, FragmentComponentManager.findActivity(contextWrapper) must be this same
    // activity.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      DetailsInjector injector = (DetailsInjector) this.generatedComponent();
      DetailsFragment fragment = (DetailsFragment) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      DetailsInjector injector = (DetailsInjector) this.generatedComponent();
      DetailsFragment fragment = (DetailsFragment) this;
      injector.inject();
    }
  }

  @Override
  public final Context getContext() {
    // Detached with the flag off returns null; otherwise the stored wrapper is returned, built
    // first if needed.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
