/*
 * Wires the stand selector fragment into Hilt and fixes its layout to fragment_stand_selector.
 * Attaching wraps the host context through FragmentComponentManager, creates the manager on
 * demand, and runs inject() once on the component cast to StandSelectorInjector. The stored
 * wrapper then serves getContext, each layout inflater gets its own wrapper, and ViewModel lookups
 * use Hilt's fragment factory.
 */
package ru.jalnotro.main.feature.standselector.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import ru.jalnotro.R;

public abstract class StandSelectorFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The only constructor, so every subclass inflates R.layout.fragment_stand_selector as its
     * view.
     */
    public StandSelectorFragmentBase() {
        super(R.layout.fragment_stand_selector);
    }

    public ContextWrapper contextWrapper;
    /**
     * volatile so the unlocked read in generatedComponent sees a finished manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set only by initContextWrapper; getContext uses it to decide whether a missing super context
     * means null.
     */
    public boolean isContextAttached;
    /**
     * Shared by both onAttach overloads, so inject() runs at most once even if both are called.
     */
    public boolean injected = false;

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
        // Does nothing once the wrapper exists. isContextAttached keeps the isFragmentGetContextFixDisabled answer from
        // this first call.
        if (contextWrapper == null) {
            // Uses super because this class's getContext calls initContextWrapper, which would
            // loop while contextWrapper is null.
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            isContextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Receives false only if a wrapper exists whose FragmentComponentManager.findActivity value differs from this activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        // Built after checkState, so the check only compares against a wrapper from an earlier
        // call.
        initContextWrapper();
        if (!injected) {
            // The flag flips before the cast and inject(), so an exception there still leaves the
            // instance marked injected.
            injected = true;
            StandSelectorInjector injector = (StandSelectorInjector) generatedComponent();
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
            StandSelectorInjector injector = (StandSelectorInjector) generatedComponent();
            StandSelectorFragment fragment = (StandSelectorFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Example: an unattached fragment has a null super context and a false flag, so null; with
        // the flag true the built wrapper is returned even once super.getContext() is null.
        if (super.getContext() == null && !isContextAttached) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the parent inflater and this fragment in a new ContextWrapper for inflated
        // views.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
