package ru.jalnotro.main.feature.categoryapps.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

/**
 * Only CategoryAppsFragment may extend this class. The casts in onAttach throw ClassCastException
 * for any other subclass.
 */
public abstract class HiltCategoryAppsFragment extends Fragment implements lh.b_2 {
  public h_2.a_2 componentContext;

  public boolean disableGetContextFix;

  public volatile f_2 componentManager;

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
  public final Object a() {
    // The volatile field and the lock together guarantee a single manager. The outer check skips
    // locking once it is set.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.a();
  }

  @Override
  public final Context getContext() {
    // Before attach there is no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When this point is reached, the returned value is always componentContext.
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    // Runs once per instance. disableGetContextFix reflects only the context seen on the first
    // attach.
    if (componentContext == null) {
      componentContext = new h_2.a_2(super.getContext(), this);
      disableGetContextFix = eh.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes on the first attach or on a repeat attach to the same activity. Any other
    // activity passes false with the message.
    boolean componentProvided = componentContext == null
        || f_2.c(componentContext) == activity;
    ig.a_2.a(componentProvided,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    // Inject only on the first attach.
    if (!injected) {
      // Set before injecting, so calling either onAttach overload again skips injection.
      injected = true;
      CategoryAppsFragmentInjector injector = (CategoryAppsFragmentInjector) a();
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
      CategoryAppsFragmentInjector injector = (CategoryAppsFragmentInjector) a();
      CategoryAppsFragment fragment = (CategoryAppsFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new h_2.a_2(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hh.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }
}
