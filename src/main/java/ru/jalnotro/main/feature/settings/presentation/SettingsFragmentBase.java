/*
 * Ties a settings fragment to Hilt: on attach it wraps the host context with
 * FragmentComponentManager, builds that manager lazily, and calls inject() once per instance on
 * its component, cast to SettingsInjector. getContext returns the wrapper instead of the raw
 * context, and layout inflation and the default ViewModel factory also go through Hilt. Both
 * onAttach overloads and getContext call initContextWrapper before using the wrapper.
 */
package ru.jalnotro.main.feature.settings.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class SettingsFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * volatile so the unlocked null check in generatedComponent never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject() runs and never reset, so reattaching the same instance does not inject
     * again.
     */
    public boolean injected = false;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() becomes
     * null.
     */
    public boolean isContextAttached;

    public SettingsFragmentBase() {
    }

    public SettingsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Double-checked locking: concurrent first calls build only one FragmentComponentManager, and
     * each call returns that manager's generatedComponent().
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
        // Runs only once per instance. isContextAttached keeps the isFragmentGetContextFixDisabled result for the context
        // seen at that moment.
        if (contextWrapper == null) {
            // super is required here: the overridden getContext would call back into this method
            // while contextWrapper is still null.
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            isContextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Gets false only when a wrapper already exists and FragmentComponentManager.findActivity of it is not this activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        // The wrapper is built only after checkState, so the check tests just a wrapper left from
        // an earlier call.
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements SettingsInjector; injected
            // is already true, so the attempt is not retried.
            SettingsInjector injector = (SettingsInjector) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SettingsInjector injector = (SettingsInjector) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and isContextAttached is false, so
        // null comes back; once attached with the flag true, the wrapper is returned even after
        // detach.
        if (super.getContext() == null && !isContextAttached) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new ContextWrapper is built on every call, so inflated views see it instead of the parent
        // inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
