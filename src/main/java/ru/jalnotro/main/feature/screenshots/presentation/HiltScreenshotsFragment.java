/*
 * Abstract Hilt base for ScreenshotsFragment that routes its context, inflater and default view
 * model factory through Hilt. ensureComponentManager builds a context wrapper once from the host
 * context and keeps it in viewComponentManager for getContext to return. onGetLayoutInflater gives
 * every inflater a fresh wrapper. After super.onAttach supplies the host context, each onAttach
 * overload ensures the wrapper and, if injected is still false, casts the component from the
 * lazily created FragmentComponentManager to ScreenshotsEntryPoint and calls inject.
 */
package ru.jalnotro.main.feature.screenshots.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltScreenshotsFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Context wrapper built once on the first attach and kept for the fragment's lifetime; null
     * until then.
     */
    public ContextWrapper viewComponentManager;
    /**
     * Remains false until ensureComponentManager first runs; getContext checks it when there is no
     * host context.
     */
    public boolean disableGetContextFix;
    /**
     * The volatile modifier ensures the unlocked check in generatedComponent() sees only a completely built value.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltScreenshotsFragment() {
    }

    /**
     * Passes the layout id on to Fragment. The no-argument constructor sets no layout.
     */
    public HiltScreenshotsFragment(int contentLayoutId) {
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
        // Before the first attach, both conditions hold, so null is returned instead of a wrapper
        // around a null context. After the flag is set true, the kept wrapper is returned even
        // once the host context is gone.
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
        // A fresh wrapper is made around the inflater each time; viewComponentManager is not used.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before ensureComponentManager runs, so a first attach reads null and the check
        // passes.
        ContextWrapper fragmentContextWrapper = this.viewComponentManager;
        // Passes on the first attach because nothing is stored yet. On later ones, FragmentComponentManager.c of the
        // kept value must be this exact activity, as it is never replaced.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Because the flag flips before inject, repeated attaches of this instance inject only
        // once.
        if (!this.injected) {
            this.injected = true;
            ScreenshotsEntryPoint entryPoint = (ScreenshotsEntryPoint) generatedComponent();
            ScreenshotsFragment fragment = (ScreenshotsFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ScreenshotsEntryPoint entryPoint = (ScreenshotsEntryPoint) generatedComponent();
            ScreenshotsFragment fragment = (ScreenshotsFragment) this;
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
