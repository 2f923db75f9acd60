package ru.jalnotro.main.feature.categoryapps.presentation.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ih.f_2;
import ih.h_2;

/**
 * Dialog variant on BottomSheetDialogFragment. onAttach casts this to AskAppsOrderDialog, so no
 * other subclass can use it.
 */
public abstract class HiltAskAppsOrderDialog extends BottomSheetDialogFragment implements lh.b_2 {
  public h_2.a_2 componentContext;

  public boolean disableGetContextFix;

  public volatile f_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltAskAppsOrderDialog() {
  }

  public HiltAskAppsOrderDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns the generated component, creating its manager on first use.
   */
  @Override
  public final Object a() {
    // Double-checked locking. volatile makes the manager visible across threads, and the lock
    // stops two threads from creating separate instances.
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
    // Any non-null return is this class's componentContext rather than the framework context.
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    // Guarded by the null check, so the context and flag are fixed by the first attach.
    if (componentContext == null) {
      componentContext = new h_2.a_2(super.getContext(), this);
      disableGetContextFix = eh.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // True on first attach or when the same activity attaches again. A different activity passes
    // false with the message.
    boolean componentProvided = componentContext == null
        || f_2.c(componentContext) == activity;
    ig.a_2.a(componentProvided,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    // Inject only on the first attach.
    if (!injected) {
      // The flag is flipped before inject, so both onAttach overloads together inject at most
      // once.
      injected = true;
      AskAppsOrderDialogInjector injector = (AskAppsOrderDialogInjector) a();
      AskAppsOrderDialog dialog = (AskAppsOrderDialog) this;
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
      AskAppsOrderDialogInjector injector = (AskAppsOrderDialogInjector) a();
      AskAppsOrderDialog dialog = (AskAppsOrderDialog) this;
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
