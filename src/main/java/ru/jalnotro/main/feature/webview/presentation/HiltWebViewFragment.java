/*
 * Gives WebViewFragment the same Hilt wiring on a plain Fragment. It holds a
 * FragmentComponentManager created on first use, a context wrapper handed out by getContext and
 * used for inflation, and a one-time injection through WebViewFragmentInjector. Attaching runs
 * injectIfNecessary and then injects, and getContext also builds the wrapper when needed. View
 * models come from Hilt's fragment factory around the default one.
 */
package ru.jalnotro.main.feature.webview.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of {@link WebViewFragment}: wraps its context, holds its component and injects it on attach.
 */
public abstract class HiltWebViewFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public android.content.ContextWrapper contextWrapper;

  /**
   * Holds the result of isFragmentGetContextFixDisabled; when true, getContext still returns the
   * wrapper after detach instead of null.
   */
  public boolean injectedByContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltWebViewFragment() {
    super();
  }

  public HiltWebViewFragment(int contentLayoutId) {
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

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Layouts inflated for this fragment get a wrapper context bound to it, made from the
    // inflater's own context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper currentWrapper = contextWrapper;
    // Throws with this message if a wrapper already exists for another activity, which means the
    // fragment was attached to a second host.
    dagger.hilt.internal.Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNecessary();
    // Injection happens once: the flag is set first, so the other onAttach overload or a later
    // attach skips it.
    if (!injected) {
      injected = true;
      WebViewFragmentInjector injector = (WebViewFragmentInjector) generatedComponent();
      WebViewFragment webViewFragment = (WebViewFragment) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNecessary();
    if (!injected) {
      injected = true;
      WebViewFragmentInjector injector = (WebViewFragmentInjector) generatedComponent();
      WebViewFragment webViewFragment = (WebViewFragment) this;
      injector.inject();
    }
  }

  // Creates the context wrapper on first use.
  public final void injectIfNecessary() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectedByContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no base context and the flag false, getContext returns null; otherwise it makes sure
    // the wrapper exists and returns it.
    if (super.getContext() == null && !injectedByContext) {
      return null;
    }
    injectIfNecessary();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
