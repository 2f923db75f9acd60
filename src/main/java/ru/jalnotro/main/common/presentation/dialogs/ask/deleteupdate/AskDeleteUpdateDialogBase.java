package ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ih.f_2;
import ih.h_2;

public abstract class AskDeleteUpdateDialogBase extends BottomSheetDialogFragment implements lh.b_2 {

  public h_2.a_2 contextWrapper;

  /**
   * Set together with the wrapper; when true, getContext keeps returning the wrapper after the
   * fragment's own context is gone.
   */
  public boolean getContextFix;

  public volatile f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public AskDeleteUpdateDialogBase() {
  }

  public AskDeleteUpdateDialogBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object a() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.a();
  }

  /**
   * Reads super.getContext() because this class's getContext() calls back into here; built only
   * once, so later attaches reuse the first wrapper.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new h_2.a_2(super.getContext(), this);
      getContextFix = eh.a_2.a(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With the flag set, the cached wrapper is returned even when super's context is null.
    if (super.getContext() == null && !getContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    // Call super first, since ensureContextWrapper reads super.getContext(), which is null until
    // attached.
    super.onAttach(context);
    ensureContextWrapper();
    // The androidx onAttach(Context) calls onAttach(Activity) when a host activity exists, so both
    // overloads can run for one attach; the flag injects once.
    if (!injected) {
      injected = true;
      AskDeleteUpdateDialogInjector injector = (AskDeleteUpdateDialogInjector) a();
      // Fails fast if this base is not extended by AskDeleteUpdateDialog
      AskDeleteUpdateDialog dialog = (AskDeleteUpdateDialog) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    h_2.a_2 wrapper = contextWrapper;
    // Checked before ensureContextWrapper: the first attach has no wrapper and passes; a later
    // attach must bring the activity that f_2.c gives for the old wrapper.
    ig.a_2.a(wrapper == null || f_2.c(wrapper) == activity, "onAttach called multiple times with different Context! "
    + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      AskDeleteUpdateDialogInjector injector = (AskDeleteUpdateDialogInjector) a();
      // Fails fast if this base is not extended by AskDeleteUpdateDialog
      AskDeleteUpdateDialog dialog = (AskDeleteUpdateDialog) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // A new h_2.a_2 built from the super inflater, not the cached contextWrapper.
    return cloned.cloneInContext(new h_2.a_2(cloned, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Final, so subclasses cannot replace this factory.
    return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
