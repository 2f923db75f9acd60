/*
 * Supplies dependency injection for the updates fragment. generatedComponent creates one
 * FragmentComponentManager on demand, and onAttach builds the fragment-bound context wrapper and
 * then runs MyAppsUpdatesInjector a single time. getContext, onGetLayoutInflater and the ViewModel
 * factory all hand out objects tied to this fragment. The wrapper and disableGetContextFix come
 * into being together in initComponentContext, and getContext relies on both.
 */
package ru.jalnotro.main.feature.myapps.updates.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import ru.jalnotro.main.feature.myapps.common.presentation.MyAppsCommonFragment;

public abstract class MyAppsUpdatesBaseFragment extends MyAppsCommonFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Stays null until the first attach or getContext call that passes its guard; after that, it
     * is never reassigned.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Prevents a second injection when both attach overloads fire, or when the fragment attaches
     * again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Only the first caller to find the field null inside the lock creates the manager; the
        // others reuse it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on the first attach, with componentContext still null, or when FragmentComponentManager.findActivity of the kept
        // wrapper equals this activity.
        dagger.hilt.internal.Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained."
        );
        initComponentContext();
        // Injection follows initComponentContext, so the wrapped context already exists when the
        // injector runs.
        if (!injected) {
            injected = true;
            MyAppsUpdatesInjector injector = (MyAppsUpdatesInjector) generatedComponent();
            // The concrete class must be MyAppsUpdatesFragment, otherwise the cast throws
            // ClassCastException.
            MyAppsUpdatesFragment fragment = (MyAppsUpdatesFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The clone keeps the original inflater's settings but inflates with a context that wraps
        // this fragment.
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            MyAppsUpdatesInjector injector = (MyAppsUpdatesInjector) generatedComponent();
            MyAppsUpdatesFragment fragment = (MyAppsUpdatesFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // No host means null here unless the flag, read alongside the wrapper's creation, disables
        // the check.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only alongside the wrapper's first creation, so a later change in the host
            // context is not picked up.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
