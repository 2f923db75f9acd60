package ru.jalnotro.main.feature.rtkwizard.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

/**
 * Only RtkWizardFragment may extend this. Both onAttach overloads cast this to it, and any other
 * subclass throws ClassCastException.
 */
public abstract class HiltRtkWizardFragment extends Fragment implements lh.b_2 {
    public h_2.a_2 viewComponentManager;
    public boolean disableGetContextFix;
    /**
     * Declared volatile so the lock-free read in a() never sees a partly constructed value.
     */
    public volatile f_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltRtkWizardFragment() {
    }

    public HiltRtkWizardFragment(int contentLayoutId) {
        super(contentLayoutId);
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
        // A detached fragment returns null here unless disableGetContextFix was set. In that case
        // the first stored value keeps being returned.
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
        // Nothing is stored on first attach, so the check passes. Later, f_2.c of the stored value
        // must be the identical activity, since it is never refreshed.
        ig.a_2.a(fragmentContextWrapper == null || f_2.c(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag is raised before inject(), so a second attach or a throwing inject() never
        // injects again.
        if (!this.injected) {
            this.injected = true;
            RtkWizardEntryPoint entryPoint = (RtkWizardEntryPoint) a();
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
            RtkWizardEntryPoint entryPoint = (RtkWizardEntryPoint) a();
            RtkWizardFragment fragment = (RtkWizardFragment) this;
            entryPoint.inject();
        }
    }

    // Lazily creates the component manager using double-checked locking.
    @Override
    public final Object a() {
        // The first check avoids locking on later calls. The second check inside the lock keeps
        // concurrent callers from creating two.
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
