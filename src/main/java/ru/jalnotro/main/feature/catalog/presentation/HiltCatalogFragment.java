/*
 * Hilt base for the catalog fragment. On the first attach it builds a wrapped component context,
 * lazily creates the fragment component manager, and injects through the component cast to
 * CatalogFragmentInjector. From then on, getContext and the layout inflater hand out Hilt wrapper
 * contexts instead of the host context, and ViewModels come from Hilt's fragment factory. The
 * wrapper, the context-fix flag, the manager and the injected flag are each created once and kept
 * for the fragment's life.
 */
package ru.jalnotro.main.feature.catalog.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltCatalogFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built once by initializeComponentContext and never reset, so later attaches reuse the first
   * wrapper.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltCatalogFragment() {
  }

  public HiltCatalogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns the generated component, creating its manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock stops two threads that both saw null from each creating
        // a manager.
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
      // After a detach the wrapper still exists, but null is still returned here unless the flag
      // was set when the wrapper was built.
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
    // The wrapper is never rebuilt, so reattaching to a different activity would leave it bound to
    // the old one, and checkState fails in that case.
    boolean componentProvided = componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity;
    dagger.hilt.internal.Preconditions.checkState(componentProvided,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    // Inject only on the first attach.
    if (!injected) {
      // The flag is set before injecting, so a failing cast or inject is not retried on a later
      // attach. The cast below needs this instance to be a CatalogFragment.
      injected = true;
      CatalogFragmentInjector injector = (CatalogFragmentInjector) generatedComponent();
      CatalogFragment fragment = (CatalogFragment) this;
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
      CatalogFragmentInjector injector = (CatalogFragmentInjector) generatedComponent();
      CatalogFragment fragment = (CatalogFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps a clone of the inflater for this fragment, so views inflated from it see a
    // Hilt context rather than the plain host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
