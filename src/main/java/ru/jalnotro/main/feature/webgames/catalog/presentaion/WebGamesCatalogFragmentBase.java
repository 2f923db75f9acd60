/*
 * Base for the web games catalog fragment that owns a lazily created FragmentComponentManager,
 * wraps the host context through it, and injects the concrete fragment once on attach. Both
 * onAttach overloads share the injected flag, so whichever runs first injects and the other only
 * makes sure the context wrapper exists. getContext, the layout inflater and the default ViewModel
 * factory all go through that component machinery. The subclass must be WebGamesCatalogFragment,
 * and the component must implement WebGamesCatalogInjector, or attaching throws
 * ClassCastException.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/** Base class that wires the web games catalog fragment to its injection component. */
@SuppressWarnings("deprecation")
public abstract class WebGamesCatalogFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Built once from the host context on the first attach or getContext call, and never cleared
   * here.
   */
  public android.content.ContextWrapper componentContext;

  /**
   * Volatile, so the unlocked first check in generatedComponent() cannot see a partly built
   * manager.
   */
  public volatile FragmentComponentManager componentManagerCache;
  public final Object componentLock = new Object();

  /**
   * Holds the Hilt getContext fix flag, read when the wrapper is built. When true, getContext
   * skips its null-context early return.
   */
  public boolean isHiltContext;
  /**
   * Set before inject runs, so a later onAttach, or a retry after inject throws, never injects a
   * second time.
   */
  public boolean injected = false;

  public WebGamesCatalogFragmentBase() {
    super();
  }

  public WebGamesCatalogFragmentBase(int contentLayoutId) {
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
    // Each call asks the manager for the component object, and the casts in onAttach depend on
    // what this returns.
    return componentManagerCache.generatedComponent();
  }

  /**
   * Only the first call that finds a null wrapper builds it. Later calls change nothing, even if
   * the host context has changed.
   */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels made with the default factory go through the Hilt fragment factory, which wraps
    // the one Fragment would otherwise supply.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing context wrapper must belong to the activity being attached.
    final android.content.ContextWrapper componentContext = this.componentContext;
    // initializeComponentContext never rebuilds the wrapper, so attaching to another activity
    // would keep the old one. The check throws instead.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // Both casts throw ClassCastException unless the component implements
      // WebGamesCatalogInjector and this object is a WebGamesCatalogFragment.
      WebGamesCatalogInjector entryPoint = ((WebGamesCatalogInjector) generatedComponent());
      WebGamesCatalogFragment fragment = (WebGamesCatalogFragment) this;
      entryPoint.inject();
    }
  }

  @Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, this one skips the same-activity check and only builds the
    // wrapper and injects once.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      WebGamesCatalogInjector entryPoint = ((WebGamesCatalogInjector) generatedComponent());
      WebGamesCatalogFragment fragment = (WebGamesCatalogFragment) this;
      entryPoint.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // cloneInContext keeps the inflater's factories but swaps its context, so inflated views get
    // the fragment-bound wrapper.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive an android.content.ContextWrapper made from this inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component context wrapper, or null while the fragment has no context.
   */
  @Override
  public final Context getContext() {
    // Before attach the base context is null, so null comes back without building a wrapper,
    // unless the fix flag was set.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
