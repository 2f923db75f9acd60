/*
 * Provides Hilt injection for the pay-complete bottom-sheet dialog. generatedComponent creates one
 * FragmentComponentManager under componentLock. The first attach builds a context wrapper bound to
 * this dialog and runs PayCompleteInjector once. getContext, onGetLayoutInflater and the default
 * ViewModel factory all return objects tied to this dialog. A later attach must use the same
 * activity as the stored wrapper, or the check in onAttach(Activity) throws.
 */
package ru.jalnotro.main.feature.pay.complete.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PayCompleteBaseDialog extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Created from the host context on the first attach, then reused for getContext and for the
     * reattach check.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Flipped to true before injecting, so a second attach, or the second overload of the same
     * attach, skips injection.
     */
    public boolean injected = false;

    public PayCompleteBaseDialog() {
        super();
    }

    public PayCompleteBaseDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check keeps calls after creation cheap; the locked check stops two threads
        // from each creating a manager.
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
        // Passes on the first attach, when componentContext is null, or when FragmentComponentManager.findActivity of the kept
        // wrapper is this activity.
        dagger.hilt.internal.Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained."
        );
        initComponentContext();
        if (!injected) {
            injected = true;
            PayCompleteInjector injector = (PayCompleteInjector) generatedComponent();
            // The concrete class must be PayCompleteDialog, otherwise the cast throws
            // ClassCastException.
            PayCompleteDialog dialog = (PayCompleteDialog) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Layouts the dialog inflates see a context wrapped around this dialog, not the bare host
        // context.
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            PayCompleteInjector injector = (PayCompleteInjector) generatedComponent();
            PayCompleteDialog dialog = (PayCompleteDialog) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // The wrapper is returned only once the fragment has a host, or once the flag set in
        // initComponentContext disables this check.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // The null check makes this idempotent: the wrapper and flag are set on the first call and
        // kept after that.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
