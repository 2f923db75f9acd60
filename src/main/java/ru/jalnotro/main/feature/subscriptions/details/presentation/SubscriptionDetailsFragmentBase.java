package ru.jalnotro.main.feature.subscriptions.details.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

/**
 * Base for SubscriptionDetailsFragment: lazily creates componentManager, wraps the context and
 * performs a single injection on attach.
 */
public abstract class SubscriptionDetailsFragmentBase extends Fragment implements lh.b_2 {
    public h_2.a_2 contextWrapper;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isContextAttached;

    public SubscriptionDetailsFragmentBase() {
    }

    public SubscriptionDetailsFragmentBase(int contentLayoutId) {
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
        // Only the first call builds the wrapper and records isContextAttached from eh.a_2.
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
        // Passed false only when an earlier wrapper exists and f_2.c of it is not this activity.
        ig.a_2.a(
                wrapper == null || f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        // injected is raised before inject(), so it runs at most once per instance whichever
        // overload comes first, and is not retried after an exception.
        if (!injected) {
            injected = true;
            SubscriptionDetailsInjector injector = (SubscriptionDetailsInjector) a();
            // Fails with ClassCastException unless this is a SubscriptionDetailsFragment.
            SubscriptionDetailsFragment fragment = (SubscriptionDetailsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SubscriptionDetailsInjector injector = (SubscriptionDetailsInjector) a();
            SubscriptionDetailsFragment fragment = (SubscriptionDetailsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and isContextAttached false this is null. Otherwise it is the
        // wrapper.
        if (super.getContext() == null && !isContextAttached) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every call makes a new h_2.a_2 around the parent inflater.
        return inflater.cloneInContext(new h_2.a_2(inflater, this));

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // hh.a_2.b receives the default factory, and its result replaces it.
        return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
