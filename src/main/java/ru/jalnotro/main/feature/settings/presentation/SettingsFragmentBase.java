package ru.jalnotro.main.feature.settings.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

/**
 * Base for SettingsFragment: creates componentManager on demand, wraps the host context and runs
 * inject() on the first attach.
 */
public abstract class SettingsFragmentBase extends Fragment implements lh.b_2 {
    public h_2.a_2 contextWrapper;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isContextAttached;

    public SettingsFragmentBase() {
    }

    public SettingsFragmentBase(int contentLayoutId) {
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
        // Runs only once per instance. isContextAttached keeps the eh.a_2 result for the context
        // seen at that moment.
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
        // Gets false only when a wrapper already exists and f_2.c of it is not this activity.
        ig.a_2.a(
                wrapper == null || f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        // injected is set before inject(), so inject() runs at most once per instance across both
        // overloads and reattaches, and is not retried if it throws.
        if (!injected) {
            injected = true;
            SettingsInjector injector = (SettingsInjector) a();
            // Throws ClassCastException unless this instance is a SettingsFragment.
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
            SettingsInjector injector = (SettingsInjector) a();
            SettingsFragment fragment = (SettingsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only with no host context and isContextAttached false. Otherwise callers
        // get the wrapper, never the raw host context.
        if (super.getContext() == null && !isContextAttached) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new h_2.a_2 is built on every call, so inflated views see it instead of the parent
        // inflater's context.
        return inflater.cloneInContext(new h_2.a_2(inflater, this));

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
