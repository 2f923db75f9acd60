package ru.jalnotro.main.common.presentation.dialogs.ask.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.m_2;
import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

import ru.jalnotro.R;

/**
 * Only AskPermissionDialog may extend this. onAttach casts this to it, so any other subclass fails
 * on first attach.
 */
public abstract class BasePermissionDialog extends m_2 implements lh.b_2 {
  public h_2.a_2 componentContext;

  public boolean contextReady;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public BasePermissionDialog() {
    // The layout is always R.layout.dialog_ask_permission, and subclasses cannot choose another.
    super(R.layout.dialog_ask_permission);
  }

  @Override
  public final Context getContext() {
    // Null only until a context is seen. Once contextReady is true, the cached wrapper is returned
    // even if super's context is gone.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = new h_2.a_2(super.getContext(), this);
      contextReady = eh.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    h_2.a_2 wrapper = componentContext;
    // A first attach always passes. A later one must resolve to the same activity instance.
    boolean isValid = wrapper == null || f_2.c(wrapper) == activity;
    ig.a_2.a(
      isValid,
      "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained."); 
    initComponentContext();
    // Both overloads share this flag, and it is set before inject, so injection runs at most once.
    if (!injected) {
      injected = true;
      PermissionDialogEntryPoint entryPoint = (PermissionDialogEntryPoint) a();
      AskPermissionDialog dialog = (AskPermissionDialog) this;
      entryPoint.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      PermissionDialogEntryPoint entryPoint = (PermissionDialogEntryPoint) a();
      AskPermissionDialog dialog = (AskPermissionDialog) this;
      entryPoint.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(new h_2.a_2(localInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object a() {
    // Double-checked with the volatile field, so concurrent callers build only one f_2.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.a();
  }
}
