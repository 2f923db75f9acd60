/*
 * Abstract Hilt base for RtkWizardFragment that wires its context, layout inflation and default
 * view model factory through Hilt. ensureComponentManager creates the wrapper in
 * viewComponentManager once from the host context, and getContext hands it out.
 * onGetLayoutInflater wraps each inflater separately. On attach, super.onAttach runs first so the
 * host context is available, then the wrapper is ensured and, only while injected is false, the
 * component from the lazily built FragmentComponentManager is cast to RtkWizardEntryPoint and
 * inject is called.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltRtkWizardFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Holds the host-context wrapper. It stays null until the first attach and is assigned only
     * once.
     */
    public ContextWrapper viewComponentManager;
    /**
     * Stays false until ensureComponentManager first runs; getContext consults it when the host
     * context is null.
     */
    public boolean disableGetContextFix;
    /**
     * Declared volatile so the lock-free read in generatedComponent() never sees a partly constructed value.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltRtkWizardFragment() {
    }

    /**
     * Forwards the layout id to Fragment; the no-argument constructor leaves the layout unset.
     */
    public HiltRtkWizardFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Creates the context wrapper once, on first use.
    public final void ensureComponentManager() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, the host context is null and the flag is false, so null is
        // returned rather than wrapping a null context. Once the flag is true, the stored wrapper
        // is returned even without a host context.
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
        // Each call wraps the inflater in a new wrapper instead of reusing viewComponentManager.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureComponentManager, so the first attach sees null and passes the
        // check below.
        ContextWrapper fragmentContextWrapper = this.viewComponentManager;
        // Nothing is stored on first attach, so the check passes. Later, FragmentComponentManager.findActivity of the stored value
        // must be the identical activity, since it is never refreshed.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Setting the flag first means any later attach of this instance skips injection,
        // whichever overload runs.
        if (!this.injected) {
            this.injected = true;
            RtkWizardEntryPoint entryPoint = (RtkWizardEntryPoint) generatedComponent();
            RtkWizardFragment fragment = (RtkWizardFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            RtkWizardEntryPoint entryPoint = (RtkWizardEntryPoint) generatedComponent();
            RtkWizardFragment fragment = (RtkWizardFragment) this;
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
