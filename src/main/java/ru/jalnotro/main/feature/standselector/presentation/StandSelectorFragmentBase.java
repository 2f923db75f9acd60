package ru.jalnotro.main.feature.standselector.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

import ru.jalnotro.R;

/**
 * Base for StandSelectorFragment, fixed to the fragment_stand_selector layout. It builds
 * componentManager lazily, wraps the context and injects on the first attach.
 */
public abstract class StandSelectorFragmentBase extends Fragment implements lh.b_2 {
    public StandSelectorFragmentBase() {
        super(R.layout.fragment_stand_selector);
    }

    public h_2.a_2 contextWrapper;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean isContextAttached;
    public boolean injected = false;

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
        // Does nothing once the wrapper exists. isContextAttached keeps the eh.a_2 answer from
        // this first call.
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
        // Receives false only if a wrapper exists whose f_2.c value differs from this activity.
        ig.a_2.a(
                wrapper == null || f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        // The flag is raised before inject(), so a repeated attach or the second overload never
        // injects twice, and a throwing inject() is not retried.
        if (!injected) {
            injected = true;
            StandSelectorInjector injector = (StandSelectorInjector) a();
            // ClassCastException unless this is a StandSelectorFragment.
            StandSelectorFragment fragment = (StandSelectorFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            StandSelectorInjector injector = (StandSelectorInjector) a();
            StandSelectorFragment fragment = (StandSelectorFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Null only when the host context is null and isContextAttached is false.
        if (super.getContext() == null && !isContextAttached) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the parent inflater and this fragment in a new h_2.a_2 for inflated
        // views.
        return inflater.cloneInContext(new h_2.a_2(inflater, this));

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
