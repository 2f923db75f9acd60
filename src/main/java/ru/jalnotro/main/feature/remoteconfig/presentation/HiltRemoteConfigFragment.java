/*
 * Abstract Hilt base for RemoteConfigFragment that builds it with the fragment_remote_config
 * layout and routes its context, layout inflation and default view model factory through Hilt.
 * ensureComponentManager builds a context wrapper once from the host context and caches it in
 * viewComponentManager, which getContext returns. onGetLayoutInflater clones each inflater around
 * a fresh wrapper. Either onAttach overload calls super first so the host context exists, then
 * ensures the wrapper and, while injected is false, casts the component from the lazily created
 * FragmentComponentManager to RemoteConfigEntryPoint and calls inject on it.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import ru.jalnotro.R;

public abstract class HiltRemoteConfigFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context. It is null before the first attach, set once by
     * ensureComponentManager, and never replaced afterward.
     */
    public ContextWrapper viewComponentManager;
    /**
     * Read by getContext. It stays false until ensureComponentManager first runs, so before then a
     * missing host context makes getContext return null.
     */
    public boolean disableGetContextFix;
    /**
     * Marked volatile so that the unlocked first check in generatedComponent() can only ever see a fully built
     * value.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Monitor that serializes the creation step inside generatedComponent.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltRemoteConfigFragment() {
        super(R.layout.fragment_remote_config);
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
        // Before the first attach, super.getContext() is null and this flag is still false, so
        // null comes back instead of a wrapper built around a null context. If the flag was set
        // true, the cached wrapper is still returned after the host context is gone.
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
        // A new wrapper is built around the inflater on every call; the cached
        // viewComponentManager is not reused here.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentManager runs, so a first attach compares against null rather
        // than against a wrapper created moments ago.
        ContextWrapper fragmentContextWrapper = this.viewComponentManager;
        // Passes on first attach, when nothing is stored yet. Afterwards FragmentComponentManager.findActivity of the stored value
        // must be this same activity instance, because that value is never replaced.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            // The flag is set before inject is called, so later attaches of this same instance,
            // through either overload, skip injection.
            this.injected = true;
            RemoteConfigEntryPoint entryPoint = (RemoteConfigEntryPoint) generatedComponent();
            RemoteConfigFragment fragment = (RemoteConfigFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            RemoteConfigEntryPoint entryPoint = (RemoteConfigEntryPoint) generatedComponent();
            RemoteConfigFragment fragment = (RemoteConfigFragment) this;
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
