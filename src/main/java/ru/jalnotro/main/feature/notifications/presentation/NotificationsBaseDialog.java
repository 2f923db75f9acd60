/*
 * Gives the notification permission bottom-sheet dialog Hilt injection and fragment-bound
 * contexts. A FragmentComponentManager is created lazily and shared by all callers. On the first
 * attach, initComponentContext wraps the host context, and NotificationsInjector runs once.
 * getContext returns that wrapper, the layout inflater is cloned onto a matching wrapper, and the
 * default ViewModel factory is routed through Hilt. The check in onAttach(Activity) requires any
 * reattach to use the activity already held by the wrapper.
 */
package ru.jalnotro.main.feature.notifications.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class NotificationsBaseDialog extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Wrapper around the host context, bound to this dialog; it is created once and compared on
     * each reattach.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;

    /**
     * Written only inside the componentLock block, and read without locking thanks to volatile.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public NotificationsBaseDialog() {
        super();
    }

    public NotificationsBaseDialog(int contentLayoutId) {
        // The layout id goes to the bottom-sheet superclass, which uses it for the dialog's
        // content view.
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
        // Holds on the first attach, while componentContext is null, or when FragmentComponentManager.findActivity of the stored
        // wrapper is this same activity.
        dagger.hilt.internal.Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained."
        );
        initComponentContext();
        // Both attach overloads share this guard, so the injector runs a single time per dialog
        // instance.
        if (!injected) {
            injected = true;
            NotificationsInjector injector = (NotificationsInjector) generatedComponent();
            // Any subclass other than RequestAdsNotificationPermissionDialog makes this cast throw
            // ClassCastException.
            RequestAdsNotificationPermissionDialog dialog = (RequestAdsNotificationPermissionDialog) this;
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
            NotificationsInjector injector = (NotificationsInjector) generatedComponent();
            RequestAdsNotificationPermissionDialog dialog = (RequestAdsNotificationPermissionDialog) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // An unattached dialog yields null unless initComponentContext has already recorded that
        // the check is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds on the superclass's default factory when it creates ViewModels for this
        // dialog.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Runs its body only once; attaches and getContext calls after that reuse the stored
        // wrapper and flag.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
