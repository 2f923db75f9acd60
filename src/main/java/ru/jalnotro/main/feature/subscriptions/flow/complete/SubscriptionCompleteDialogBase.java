/*
 * Gives the subscription-complete bottom sheet dialog the same Hilt wiring as a fragment. On
 * attach the host context is wrapped by FragmentComponentManager, the manager is created on first
 * use under a lock, and inject() runs once on the component cast to SubscriptionCompleteInjector.
 * getContext returns the stored wrapper, inflaters are cloned with new wrappers, and Hilt supplies
 * the default ViewModel factory.
 */
package ru.jalnotro.main.feature.subscriptions.flow.complete;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class SubscriptionCompleteDialogBase extends BottomSheetDialogFragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Read without the lock after creation; volatile ensures that read sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * One flag for both onAttach overloads keeps inject() to a single call per instance.
     */
    public boolean injected = false;
    /**
     * Only initContextWrapper sets it; getContext checks it when super.getContext() is null.
     */
    public boolean isContextAttached;

    public SubscriptionCompleteDialogBase() {
    }

    /**
     * Passes the layout id up to BottomSheetDialogFragment for its content view.
     */
    public SubscriptionCompleteDialogBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Double-checked locking: once the manager exists, calls skip the lock and return its
     * generatedComponent().
     */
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

    public final void initContextWrapper() {
        // Takes effect only on the first call. isContextAttached holds the isFragmentGetContextFixDisabled result for that
        // context.
        if (contextWrapper == null) {
            // Must be super: the overridden getContext calls initContextWrapper, so using it here
            // would recurse while contextWrapper is null.
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            isContextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Called with false only when a wrapper already exists and FragmentComponentManager.findActivity of it is not this
        // activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        // checkState runs first, so only a wrapper from a previous attach is compared with this
        // activity.
        initContextWrapper();
        if (!injected) {
            // Flipped before the cast, so a ClassCastException from a component that is not a
            // SubscriptionCompleteInjector is not retried.
            injected = true;
            SubscriptionCompleteInjector injector = (SubscriptionCompleteInjector) generatedComponent();
            SubscriptionCompleteDialog dialog = (SubscriptionCompleteDialog) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SubscriptionCompleteInjector injector = (SubscriptionCompleteInjector) generatedComponent();
            SubscriptionCompleteDialog dialog = (SubscriptionCompleteDialog) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Example: not yet attached, both conditions hold and null is returned; after detach the
        // wrapper is still returned if the flag was set true.
        if (super.getContext() == null && !isContextAttached) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a new ContextWrapper built from the parent inflater and this
        // dialog.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory goes to getFragmentFactory, whose result is used instead.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
