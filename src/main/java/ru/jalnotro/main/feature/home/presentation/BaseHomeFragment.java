/*
 * Supplies the Hilt wiring for HomeFragment. On attach it wraps the host context, asks a lazily
 * created FragmentComponentManager for the component, and injects exactly once. getContext and
 * onGetLayoutInflater both hand out wrappers tied to this fragment, and the view-model factory
 * comes from DefaultViewModelFactories around the default one. The wrapper and the manager are
 * built once per instance and reused on every later attach.
 */
package ru.jalnotro.main.feature.home.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment base that wraps its context, injects once and takes its view-model factory from DefaultViewModelFactories.
 */
public abstract class BaseHomeFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built lazily by initContextWrapper and never replaced; getContext returns it instead of the
   * raw host context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set together with the wrapper from FragmentGetContextFix; when true, getContext keeps
   * returning the wrapper even once super.getContext() is null.
   */
  public boolean contextReady;

  /**
   * Volatile so the double-checked read in generatedComponent() sees a fully built instance.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before injecting, so a second onAttach call on the same instance skips injection.
   */
  public boolean injected = false;

  public BaseHomeFragment() {}

  public BaseHomeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // generatedComponent creates the manager on first use; the component it returns is cast to
      // this fragment's injector interface.
      HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
      HomeFragment fragment = (HomeFragment) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapperActivity = contextWrapper;
    // Passes when no wrapper exists yet. Otherwise FragmentComponentManager.c of the wrapper must match this activity.
    dagger.hilt.internal.Preconditions.checkState(
        wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // Runs after the precondition, so only the first activity gets a wrapper; later attaches keep
    // the existing one.
    initContextWrapper();
    if (!injected) {
      injected = true;
      HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
      HomeFragment fragment = (HomeFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get an ViewComponentManager.FragmentContextWrapper built from this inflater and fragment.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // Before the first attach there is no host context and no wrapper, so null is returned rather
    // than building a wrapper around a null context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Creates the component manager once, using double-checked locking.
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

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is built around the framework default, which is passed in as its
    // delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
