package ru.jalnotro.main.feature.webview.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of {@link WebViewDialog}: wraps its context, holds its component and injects it on attach.
 */
public abstract class HiltWebViewDialog extends BottomSheetDialogFragment implements lh.b_2 {
  public ih.h_2.a_2 contextWrapper;

  public boolean injectedByContext;

  public volatile ih.f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltWebViewDialog() {
    super();
  }

  public HiltWebViewDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object a() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ih.f_2(this);
        }
      }
    }
    return componentManager.a();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(new ih.h_2.a_2(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ih.h_2.a_2 currentWrapper = contextWrapper;
    // Passes on the first attach, when no wrapper exists yet. A later attach must map to the same
    // activity, as the message states.
    ig.a_2.a(currentWrapper == null || ih.f_2.c(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Builds the wrapper before injecting. It does nothing if a wrapper already exists.
    injectIfNecessary();
    // Fragment.onAttach(Context) can call onAttach(Activity), so both overloads may run for one
    // attach. The flag, set before injecting, keeps injection to one run.
    if (!injected) {
      injected = true;
      WebViewDialogInjector injector = (WebViewDialogInjector) a();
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
      WebViewDialogInjector injector = (WebViewDialogInjector) a();
      WebViewDialog webViewDialog = (WebViewDialog) this;
      injector.inject();
    }
  }

  // Creates the context wrapper on first use.
  public final void injectIfNecessary() {
    // The wrapper and flag are fixed on first use. A later attach does not replace them.
    if (contextWrapper == null) {
      contextWrapper = new ih.h_2.a_2(super.getContext(), this);
      injectedByContext = eh.a_2.a(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Without a base context and without the flag this returns null rather than a wrapper around a
    // missing context. Once the flag is set, a wrapper is always returned.
    if (super.getContext() == null && !injectedByContext) {
      return null;
    }
    injectIfNecessary();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
