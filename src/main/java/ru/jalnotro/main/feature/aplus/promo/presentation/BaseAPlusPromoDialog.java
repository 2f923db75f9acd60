/*
 * Hilt base for the A+ promo bottom-sheet dialog fragment. Attaching wraps the host context once,
 * builds the fragment component lazily under a lock, and injects through APlusPromoEntryPoint once
 * per instance. getContext() and onGetLayoutInflater() return wrapped contexts linked to that
 * component, so the sheet's inflated views can reach it, and ViewModels are made by Hilt's factory
 * over the default one.
 */
package ru.jalnotro.main.feature.aplus.promo.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseAPlusPromoDialog extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Created on the first initialisation and kept for the dialog's lifetime, tying it to the
     * first host activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * When true, getContext() still returns the wrapper once the host context has gone.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public BaseAPlusPromoDialog() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public BaseAPlusPromoDialog(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Throws ClassCastException if createContextWrapper returns a different ContextWrapper
            // type.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: later calls skip the lock once a manager exists, and volatile
        // lets that unlocked read see a finished object.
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
        // Example: shown first under activity A, a later onAttach(B) finds A behind the wrapper,
        // so the check below throws IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            // Flagged before injecting, so a second attach cannot inject again.
            this.injected = true;
            APlusPromoEntryPoint entryPoint = (APlusPromoEntryPoint) generatedComponent();
            // Throws ClassCastException unless this instance is an APlusPromoDialog.
            APlusPromoDialog dialog = (APlusPromoDialog) this;
            entryPoint.injectAPlusPromoDialog();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper built from this inflater, so the sheet's views resolve the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload builds the wrapper without comparing activities first.
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            APlusPromoEntryPoint entryPoint = (APlusPromoEntryPoint) generatedComponent();
            APlusPromoDialog dialog = (APlusPromoDialog) this;
            entryPoint.injectAPlusPromoDialog();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // If the flag is false and the host context is gone, the dialog reports null, like a plain
        // Fragment.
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
