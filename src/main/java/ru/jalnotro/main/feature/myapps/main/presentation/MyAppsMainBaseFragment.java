/*
 * Sets up dependency injection for the My Apps main fragment. A lazily built
 * FragmentComponentManager supplies the component, and the first attach builds a context wrapper
 * bound to this fragment and runs MyAppsMainInjector once. getContext, onGetLayoutInflater and the
 * default ViewModel factory all go through Hilt helpers tied to this fragment.
 * initComponentContext has to run before getContext can return a wrapper, because it sets
 * componentContext and disableGetContextFix in one step.
 */
package ru.jalnotro.main.feature.myapps.main.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class MyAppsMainBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built from the host context on the first attach and never replaced, so every later attach
     * must share its activity.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;

    /**
     * volatile, so that threads reading without the lock see a manager that was published inside
     * the lock fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public MyAppsMainBaseFragment() {
        super();
    }

    /**
     * Forwards the layout id to Fragment, which inflates that layout as the fragment's view.
     */
    public MyAppsMainBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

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

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This passes on the first attach, when componentContext is null, or when FragmentComponentManager.findActivity of the
        // existing wrapper is this same activity.
        dagger.hilt.internal.Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained."
        );
        initComponentContext();
        // The injected flag limits injection to one run per instance, even though both onAttach
        // overloads can run for a single attach.
        if (!injected) {
            injected = true;
            MyAppsMainInjector injector = (MyAppsMainInjector) generatedComponent();
            // The concrete class must be MyAppsMainFragment, or this cast throws
            // ClassCastException.
            MyAppsMainFragment fragment = (MyAppsMainFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            MyAppsMainInjector injector = (MyAppsMainInjector) generatedComponent();
            MyAppsMainFragment fragment = (MyAppsMainFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment has no host, unless the flag read in
        // initComponentContext turns that check off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives Hilt the superclass factory as the fallback it builds on when creating this
        // fragment's ViewModels.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
