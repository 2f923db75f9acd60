/*
 * Gives the downloads fragment its own dependency-injection component and injects it once when it
 * attaches. generatedComponent builds a FragmentComponentManager lazily, and onAttach uses it to
 * run MyAppsDownloadsInjector. getContext and onGetLayoutInflater hand out contexts wrapped around
 * this fragment. initComponentContext sets componentContext and disableGetContextFix together, so
 * the null check in getContext sees the flag only after the first attach.
 */
package ru.jalnotro.main.feature.myapps.downloads.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import ru.jalnotro.main.feature.myapps.common.presentation.MyAppsCommonFragment;

public abstract class MyAppsDownloadsBaseFragment extends MyAppsCommonFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Created once by initComponentContext and kept afterwards; onAttach(Activity) checks later
     * attaches against its activity.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set before the injector runs, so injection happens only on the first attach, whichever
     * onAttach overload gets there first.
     */
    public boolean injected = false;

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
        // The condition holds on the first attach, while componentContext is still null, or when
        // FragmentComponentManager.findActivity of the kept wrapper is this same activity.
        dagger.hilt.internal.Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained."
        );
        initComponentContext();
        // When both onAttach overloads run for one attach, only the first one to reach this check
        // injects.
        if (!injected) {
            injected = true;
            MyAppsDownloadsInjector injector = (MyAppsDownloadsInjector) generatedComponent();
            MyAppsDownloadsFragment fragment = (MyAppsDownloadsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get a context wrapped around this fragment
        // instead of the bare host context.
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            MyAppsDownloadsInjector injector = (MyAppsDownloadsInjector) generatedComponent();
            MyAppsDownloadsFragment fragment = (MyAppsDownloadsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the flag is still false, so an unattached fragment returns null;
        // once the flag is set, the kept wrapper is returned even with no host.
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
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
