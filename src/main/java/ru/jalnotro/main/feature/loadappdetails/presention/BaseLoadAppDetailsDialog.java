/*
 * Gives the LoadAppDetailsDialog bottom sheet its Hilt wiring. Attaching builds a context wrapper
 * from the host context, then fetches the component from a FragmentComponentManager created on
 * first demand and injects through LoadAppDetailsInjector, once per instance. Both the inflater
 * used for dialog views and getContext return wrappers tied to this dialog. View models come from
 * DefaultViewModelFactories wrapped around the superclass factory. Wrapper, manager and injected
 * flag are shared state set during the first attach and kept afterwards.
 */
package ru.jalnotro.main.feature.loadappdetails.presention;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * Bottom-sheet base that wraps its context, injects once and takes its view-model factory from
 * DefaultViewModelFactories.
 */
public abstract class BaseLoadAppDetailsDialog extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Holds the wrapper that getContext returns; it is created once by initContextWrapper and
     * never cleared.
     */
    public ContextWrapper contextWrapper;
    /**
     * Decided when the wrapper is created; if true, getContext still returns the wrapper when the
     * superclass reports no context.
     */
    public boolean contextReady;
    /**
     * Volatile so the double-checked read in generatedComponent() sees a fully built instance.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection, so it runs a single time even though both onAttach overloads can reach it.
     */
    public boolean injected = false;

    public BaseLoadAppDetailsDialog() {}

    public BaseLoadAppDetailsDialog(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The component is fetched through generatedComponent, which creates the manager under
            // the lock the first time.
            LoadAppDetailsInjector injector = (LoadAppDetailsInjector) (generatedComponent());
            LoadAppDetailsDialog dialog = (LoadAppDetailsDialog) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper from any earlier attach is captured before initContextWrapper might create
        // one.
        ContextWrapper wrapperActivity = contextWrapper;
        // True on first attach, when there is no wrapper. Otherwise FragmentComponentManager.c of the wrapper must
        // equal the new activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Creates the wrapper only if the precondition allowed this attach and none exists yet.
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The flag is already true here, so a nested or repeated attach cannot inject again.
            LoadAppDetailsInjector injector = (LoadAppDetailsInjector) (generatedComponent());
            LoadAppDetailsDialog dialog = (LoadAppDetailsDialog) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Dialog views inflated here see a Hilt context wrapper, not the plain context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag unset, null is returned rather than a wrapper around
        // nothing.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Built from the superclass context, so it must run after super.onAttach has supplied
            // one.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same superclass context at the same moment, so the flag and the
            // wrapper always match.
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Creates the component manager once, using double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Later calls skip the lock and reuse the manager, so every caller gets the component from
        // the same instance.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed in for Hilt's factory to build on.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
