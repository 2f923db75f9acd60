package ru.jalnotro.main.feature.coupons.promotion.presentation.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ih.f_2;
import ih.h_2;

/**
 * One injection per instance, on the first onAttach, through the injector that a() returns.
 */
public abstract class CouponPromotionDialogBase extends BottomSheetDialogFragment implements lh.b_2 {
  /**
   * Volatile so the double-checked creation in a() publishes a fully built manager to other
   * threads.
   */
  public volatile f_2 componentManager;

  public final Object componentManagerLock = new Object();

  public h_2.a_2 contextWrapper;

  public boolean injected = false;

  public boolean disableGetContext;

  public CouponPromotionDialogBase() {
    super();
  }

  public CouponPromotionDialogBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new h_2.a_2(super.getContext(), this);
      disableGetContext = eh.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object a() {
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
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // With no wrapper yet the condition is true; later, f_2.c(contextWrapper) must be this same
    // activity.
    ig.a_2.a(contextWrapper == null || f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Set before inject(), so a repeated attach never injects again, even if the first inject()
    // threw.
    if (!injected) {
      injected = true;
      CouponPromotionInjector injector = (CouponPromotionInjector) this.a();
      CouponPromotionDialog dialog = (CouponPromotionDialog) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      CouponPromotionInjector injector = (CouponPromotionInjector) this.a();
      CouponPromotionDialog dialog = (CouponPromotionDialog) this;
      injector.inject();
    }
  }

  @Override
  public final Context getContext() {
    // Null only while detached with disableGetContext false; otherwise the wrapper is built or
    // reused.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the original inflater unchanged.
    return inflater.cloneInContext(new h_2.a_2(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
