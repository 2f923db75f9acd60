/*
 * Abstract Hilt base for SearchFragment that sends its context, layout inflation and default view
 * model factory through Hilt. Its cached wrapper field is typed as
 * ViewComponentManager.FragmentContextWrapper. ensureComponentManager creates that wrapper once
 * from the host context, and getContext returns it. onGetLayoutInflater wraps each inflater anew.
 * Each onAttach overload calls super first, then ensures the wrapper and, only while injected is
 * false, casts the component from the lazily built FragmentComponentManager to SearchEntryPoint
 * and calls inject.
 */
package ru.jalnotro.main.feature.search.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltSearchFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Null before the first attach, then assigned once and never replaced.
     */
    public ViewComponentManager.FragmentContextWrapper viewComponentManager;
    /**
     * False until ensureComponentManager first runs; used by getContext when the host context is
     * null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that the unlocked first read in generatedComponent sees only a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltSearchFragment() {
    }

    public HiltSearchFragment(int contentLayoutId) {
        // Hands the layout id to Fragment; the other constructor leaves it unset.
        super(contentLayoutId);
    }

    // Creates the context wrapper once, on first use.
    public final void ensureComponentManager() {
        if (this.viewComponentManager == null) {
            // The cast requires createContextWrapper to return a FragmentContextWrapper for this
            // host context.
            this.viewComponentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, the host context is null and the flag is false, so null is
        // returned instead of wrapping nothing. With the flag true, the stored wrapper is returned
        // even after the host context is gone.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.viewComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A separate wrapper is made around each inflater; the stored field is not reused.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentManager, so on the first attach it is null and the check
        // below passes.
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.viewComponentManager;
        // The first attach passes since nothing is stored. Any later one needs FragmentComponentManager.c of the stored
        // value to be the very same activity, as it is never replaced.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag is set ahead of inject, so any later attach of this instance skips injection.
        if (!this.injected) {
            this.injected = true;
            SearchEntryPoint entryPoint = (SearchEntryPoint) generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            SearchEntryPoint entryPoint = (SearchEntryPoint) generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            entryPoint.inject();
        }
    }

    // Lazily creates the component manager using double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }
}
