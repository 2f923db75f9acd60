/*
 * Hilt base for the apps collection fragment. The first attach wraps the host context, lazily
 * creates the fragment component manager, and injects through the component cast to
 * AppsCollectionFragmentInjector. After that, getContext and the layout inflater return Hilt
 * wrapper contexts, and ViewModels without an explicit factory go through Hilt. The wrapper, the
 * context-fix flag, the manager and the injected flag are each set once and kept for the
 * fragment's life.
 */
package ru.jalnotro.main.feature.collections.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltAppsCollectionFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built by initializeComponentContext on first need and never reset, so it stays tied to the
   * first host.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Captured together with the wrapper, so it reads false until the first attach.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltAppsCollectionFragment() {
  }

  public HiltAppsCollectionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns the generated component, creating its manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock so only one manager is ever created, even when two threads
        // arrive while it is null.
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
      // A detached fragment still holds its wrapper, yet null is returned unless the flag captured
      // with the wrapper was true.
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
    // The wrapper stays bound to the first activity, so a later attach to a different activity
    // trips checkState.
    boolean componentProvided = componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity;
    dagger.hilt.internal.Preconditions.checkState(componentProvided,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    // Inject only on the first attach.
    if (!injected) {
      // Marked first, so an exception from the cast or from inject is not retried on later
      // attaches. The cast below requires this to be an AppsCollectionFragment.
      injected = true;
      AppsCollectionFragmentInjector injector = (AppsCollectionFragmentInjector) generatedComponent();
      AppsCollectionFragment fragment = (AppsCollectionFragment) this;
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
      AppsCollectionFragmentInjector injector = (AppsCollectionFragmentInjector) generatedComponent();
      AppsCollectionFragment fragment = (AppsCollectionFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call clones the inflater with a new wrapper for this fragment, so inflated views see a
    // Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory becomes the delegate of Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
