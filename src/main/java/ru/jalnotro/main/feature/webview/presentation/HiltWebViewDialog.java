/*
 * Gives WebViewDialog, a bottom sheet fragment, its Hilt wiring: a FragmentComponentManager built
 * on first use, a context wrapper that getContext returns and layout inflation uses, and one-time
 * injection through WebViewDialogInjector on attach. Both onAttach overloads and getContext call
 * injectIfNecessary, so the wrapper exists before it is read. View models come from Hilt's
 * fragment factory, which wraps the default one.
 */
package ru.jalnotro.main.feature.webview.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of {@link WebViewDialog}: wraps its context, holds its component and injects it on attach.
 */
public abstract class HiltWebViewDialog extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public android.content.ContextWrapper contextWrapper;

  /**
   * Set from isFragmentGetContextFixDisabled when the wrapper is built; when true, getContext
   * keeps returning the wrapper even after the base context becomes null.
   */
  public boolean injectedByContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltWebViewDialog() {
    super();
  }

  public HiltWebViewDialog(int contentLayoutId) {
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
    // Views are inflated through a clone of the inflater whose context is a wrapper tied to this
    // dialog, not the host's plain context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper currentWrapper = contextWrapper;
    // Fails with this message when an earlier attach built a wrapper for a different activity, so
    // one instance is not carried from host to host.
    dagger.hilt.internal.Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNecessary();
    // The injected flag keeps injection to a single run even when both onAttach overloads run
    // during one attach.
    if (!injected) {
      injected = true;
      WebViewDialogInjector injector = (WebViewDialogInjector) generatedComponent();
      WebViewDialog webViewDialog = (WebViewDialog) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNecessary();
    if (!injected) {
      injected = true;
      WebViewDialogInjector injector = (WebViewDialogInjector) generatedComponent();
      WebViewDialog webViewDialog = (WebViewDialog) this;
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
    // Before attach, or after detach with the flag false, the base context is null, and null is
    // returned instead of the old wrapper.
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
