/*
 * Hooks the subscription details fragment into Hilt. Attaching wraps the host context with
 * FragmentComponentManager, builds that manager lazily under a lock, and calls inject() once on
 * the component cast to SubscriptionDetailsInjector. getContext hands back the stored wrapper,
 * each inflater gets a fresh one, and the default ViewModel factory comes from Hilt.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class SubscriptionDetailsFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Null until initContextWrapper runs; after that it is never replaced.
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile pairs with componentLock in the double-checked locking of generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Remains false before the first initContextWrapper call, which is why getContext returns null
     * for a fragment that has no context yet.
     */
    public boolean isContextAttached;

    public SubscriptionDetailsFragmentBase() {
    }

    /**
     * Hands the layout id to Fragment, which inflates it as this fragment's view.
     */
    public SubscriptionDetailsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The first caller creates the manager inside the lock; the second null check stops a thread
     * that waited on the lock from creating another.
     */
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

    public final void initContextWrapper() {
        // Only the first call builds the wrapper and records isContextAttached from isFragmentGetContextFixDisabled.
        if (contextWrapper == null) {
            // super avoids the overridden getContext, which would re-enter this method before
            // contextWrapper is set.
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            isContextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passed false only when an earlier wrapper exists and FragmentComponentManager.findActivity of it is not this activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        // Built only after checkState, so the check sees just a wrapper from an earlier call.
        initContextWrapper();
        if (!injected) {
            // Set before the cast and inject(), so a throw there is not retried on a later attach;
            // the Context overload shares this flag.
            injected = true;
            SubscriptionDetailsInjector injector = (SubscriptionDetailsInjector) generatedComponent();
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
            SubscriptionDetailsInjector injector = (SubscriptionDetailsInjector) generatedComponent();
            SubscriptionDetailsFragment fragment = (SubscriptionDetailsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Example: detached with the flag false gives null; with the flag true the wrapper from
        // the first attach keeps being returned.
        if (super.getContext() == null && !isContextAttached) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every call makes a new ContextWrapper around the parent inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // getFragmentFactory receives the default factory, and its result replaces it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
