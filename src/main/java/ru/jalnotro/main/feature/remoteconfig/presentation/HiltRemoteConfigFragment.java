package ru.jalnotro.main.feature.remoteconfig.presentation;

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
 * Only RemoteConfigFragment may extend this. onAttach casts this to it, so any other subclass
 * throws ClassCastException on first attach.
 */
public abstract class HiltRemoteConfigFragment extends Fragment implements lh.b_2 {
    public h_2.a_2 viewComponentManager;
    public boolean disableGetContextFix;
    /**
     * Marked volatile so that the unlocked first check in a() can only ever see a fully built
     * value.
     */
    public volatile f_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltRemoteConfigFragment() {
        super(R.layout.fragment_remote_config);
    }

    // Creates the context wrapper once, on first use.
    public final void ensureComponentManager() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = new h_2.a_2(super.getContext(), this);
            this.disableGetContextFix = eh.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once disableGetContextFix is true, the stored value is returned even after detach.
        // Otherwise a detached fragment returns null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.viewComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new h_2.a_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h_2.a_2 fragmentContextWrapper = this.viewComponentManager;
        // Passes on first attach, when nothing is stored yet. Afterwards f_2.c of the stored value
        // must be this same activity instance, because that value is never replaced.
        ig.a_2.a(fragmentContextWrapper == null || f_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Set before inject(), so injection runs at most once per instance, even if both overloads
        // run or inject() throws.
        if (!this.injected) {
            this.injected = true;
            RemoteConfigEntryPoint entryPoint = (RemoteConfigEntryPoint) a();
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
            RemoteConfigEntryPoint entryPoint = (RemoteConfigEntryPoint) a();
            RemoteConfigFragment fragment = (RemoteConfigFragment) this;
            entryPoint.inject();
        }
    }

    // Lazily creates the component manager using double-checked locking.
    @Override
    public final Object a() {
        // The outer check skips the lock once the value is set. The inner check stops two threads
        // from each creating one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new f_2(this);
                }
            }
        }
        return this.generatedComponentManager.a();
    }
}
