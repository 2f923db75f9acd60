package ru.jalnotro.main.feature.update.ready.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ih.f_2;
import ih.h_2;

/** Base class that wires the update-ready dialog to its injection component. */
public abstract class ReadyUpdateBottomSheetBase extends BottomSheetDialogFragment implements lh.b_2 {

  /**
   * Built once and never cleared here, so it keeps the first context seen.
   */
  public h_2.a_2 componentContext;

  /**
   * Volatile so the unlocked check in a() never sees a half-built instance.
   */
  public volatile f_2 componentManagerCache;
  public final Object componentLock = new Object();

  public boolean isHiltContext;
  public boolean injected = false;

  public ReadyUpdateBottomSheetBase() {
    super();
  }

  public ReadyUpdateBottomSheetBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  @Override
  public final Object a() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = new f_2(this);
        }
      }
    }
    return componentManagerCache.a();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          new h_2.a_2(super.getContext(), this);
      isHiltContext = eh.a_2.a(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing context wrapper must belong to the activity being attached.
    final h_2.a_2 componentContext = this.componentContext;
    // Uses the wrapper from before this attach, so the first attach always passes.
    ig.a_2.a(componentContext == null || f_2.c(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      // Set before injecting, so even a failed injection is never retried.
      injected = true;
      ReadyUpdateDialogEntryPoint entryPoint = ((ReadyUpdateDialogEntryPoint) a());
      // The casts throw unless a() yields this entry point and this is a RegularUpdateReadyDialog.
      RegularUpdateReadyDialog dialog = (RegularUpdateReadyDialog) this;
      entryPoint.inject();
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(android.content.Context context) {
    // With an activity host, super already ran onAttach(Activity), and the flag then skips a
    // second injection.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ReadyUpdateDialogEntryPoint entryPoint = ((ReadyUpdateDialogEntryPoint) a());
      RegularUpdateReadyDialog dialog = (RegularUpdateReadyDialog) this;
      entryPoint.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get an h_2.a_2 built from this inflater as their context.
    return inflater.cloneInContext(new h_2.a_2(inflater, this));
  }

  /**
   * Returns the component context wrapper, or null while the fragment has no context.
   */
  @Override
  public final Context getContext() {
    // Once isHiltContext is set, the stored wrapper is returned even without a fragment context.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
