package ru.jalnotro.main.feature.subscriptions.flow.complete;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ih.f_2;
import ih.h_2;

/**
 * Base for SubscriptionCompleteDialog, a bottom sheet. It lazily creates componentManager, wraps
 * the context and injects on first attach.
 */
public abstract class SubscriptionCompleteDialogBase extends BottomSheetDialogFragment
        implements lh.b_2 {
    public h_2.a_2 contextWrapper;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isContextAttached;

    public SubscriptionCompleteDialogBase() {
    }

    public SubscriptionCompleteDialogBase(int contentLayoutId) {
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

    public final void initContextWrapper() {
        // Takes effect only on the first call. isContextAttached holds the eh.a_2 result for that
        // context.
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = new h_2.a_2(superContext, this);
            isContextAttached = eh.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h_2.a_2 wrapper = contextWrapper;
        // Called with false only when a wrapper already exists and f_2.c of it is not this
        // activity.
        ig.a_2.a(
                wrapper == null || f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        // injected is set ahead of inject(), so inject() runs at most once per instance across
        // overloads and reattaches, and is skipped later even if it threw.
        if (!injected) {
            injected = true;
            SubscriptionCompleteInjector injector = (SubscriptionCompleteInjector) a();
            // Throws ClassCastException unless this is a SubscriptionCompleteDialog.
            SubscriptionCompleteDialog dialog = (SubscriptionCompleteDialog) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SubscriptionCompleteInjector injector = (SubscriptionCompleteInjector) a();
            SubscriptionCompleteDialog dialog = (SubscriptionCompleteDialog) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Null only if the host context is null and isContextAttached is false. Otherwise the
        // wrapper is returned.
        if (super.getContext() == null && !isContextAttached) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a new h_2.a_2 built from the parent inflater and this
        // dialog.
        return inflater.cloneInContext(new h_2.a_2(inflater, this));

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory goes to hh.a_2.b, whose result is used instead.
        return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
