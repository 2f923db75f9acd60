/*
 * Hilt base for the category apps fragment. On the first attach it builds a wrapped component
 * context, lazily creates the fragment component manager, and injects through the component cast
 * to CategoryAppsFragmentInjector. After that, getContext and the layout inflater return Hilt
 * wrapper contexts, and the default ViewModel factory goes through Hilt. The wrapper, the
 * context-fix flag, the manager and the injected flag are each set once and kept for the
 * fragment's life.
 */
package ru.jalnotro.main.feature.categoryapps.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltCategoryAppsFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Created once by initializeComponentContext and never cleared, so every later attach reuses it.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Read only when the wrapper is built, so it is false until the first attach.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltCategoryAppsFragment() {
  }

  public HiltCategoryAppsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns the generated component, creating its manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Re-checked under the lock so two threads that both saw null do not create two managers.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before attach there is no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      // Once detached, the kept wrapper is hidden and null is returned, unless the flag read at
      // wrapper creation was true.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is bound to the first activity for good, so a later attach to another activity
    // fails this check.
    boolean componentProvided = componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity;
    dagger.hilt.internal.Preconditions.checkState(componentProvided,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    // Inject only on the first attach.
    if (!injected) {
      // Marked before injecting, so an exception from the cast or from inject is not retried on a
      // later attach. The cast below needs this to be a CategoryAppsFragment.
      injected = true;
      CategoryAppsFragmentInjector injector = (CategoryAppsFragmentInjector) generatedComponent();
      CategoryAppsFragment fragment = (CategoryAppsFragment) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Inject only on the first attach.
    if (!injected) {
      injected = true;
      CategoryAppsFragmentInjector injector = (CategoryAppsFragmentInjector) generatedComponent();
      CategoryAppsFragment fragment = (CategoryAppsFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is built around the cloned inflater on each call, so inflated views get a
    // context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels requested without an explicit factory go through Hilt's fragment factory, with
    // the plain default factory passed as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
