/*
 * Hilt base for the A+ home fragment. Attaching wraps the host context once, creates the fragment
 * component lazily under a lock, and injects through APlusHomeEntryPoint a single time per
 * instance. getContext() and onGetLayoutInflater() give out wrapped contexts tied to that
 * component, and ViewModel creation goes through Hilt's factory over the default one.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseAPlusHomeFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Set on first initialisation and never cleared, so it ties the fragment to its first host
     * activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * True keeps getContext() returning the wrapper after the host context is gone.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public BaseAPlusHomeFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public BaseAPlusHomeFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // The cast throws ClassCastException if createContextWrapper hands back another
            // ContextWrapper type.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: once a manager exists the lock is skipped, and volatile ensures
        // that unlocked read sees a finished object.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Example: first attached under activity A, a later onAttach(B) finds A behind the
        // wrapper, so the check below fails with IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            // Marked before injecting, so another attach does not inject again.
            this.injected = true;
            APlusHomeEntryPoint entryPoint = (APlusHomeEntryPoint) generatedComponent();
            // Throws ClassCastException unless this instance is an APlusHomeFragment.
            APlusHomeFragment fragment = (APlusHomeFragment) this;
            entryPoint.injectAPlusHomeFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by the clone see a wrapper built from this inflater, so they resolve the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload skips the activity comparison before building the wrapper.
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            APlusHomeEntryPoint entryPoint = (APlusHomeEntryPoint) generatedComponent();
            APlusHomeFragment fragment = (APlusHomeFragment) this;
            entryPoint.injectAPlusHomeFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // When the flag is false and the host context is gone, null is returned, just as a plain
        // Fragment would return.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
