package ru.jalnotro.main.feature.myapps.updates.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

import ru.jalnotro.main.feature.myapps.common.presentation.MyAppsCommonFragment;

/**
 * Every override here is final, and attaching casts this to MyAppsUpdatesFragment, so that is the
 * only subclass that can attach without a ClassCastException.
 */
public abstract class MyAppsUpdatesBaseFragment extends MyAppsCommonFragment implements lh.b_2 {

    public h_2.a_2 componentContext;
    public boolean disableGetContextFix;

    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object a() {
        // Lazy creation under componentLock. The volatile read lets later calls skip locking, and
        // only one instance is made per fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on the first attach, with componentContext still null, or when f_2.c of the kept
        // wrapper equals this activity.
        ig.a_2.a(
            componentContext == null || f_2.c(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained."
        );
        initComponentContext();
        if (!injected) {
            // The flag is set before inject() so a repeated attach never injects twice.
            injected = true;
            MyAppsUpdatesInjector injector = (MyAppsUpdatesInjector) a();
            MyAppsUpdatesFragment fragment = (MyAppsUpdatesFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(
            new h_2.a_2(layoutInflater, this));
    }

    /**
     * super.onAttach(context) can route through the Activity overload, and injection still happens
     * only once.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            MyAppsUpdatesInjector injector = (MyAppsUpdatesInjector) a();
            MyAppsUpdatesFragment fragment = (MyAppsUpdatesFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Null while detached unless disableGetContextFix is set. That flag is only set together
        // with componentContext, so no null-based wrapper is created here.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Built once. A reattach keeps the first wrapper and flag.
        if (componentContext == null) {
            componentContext = new h_2.a_2(super.getContext(), this);
            disableGetContextFix = eh.a_2.a(super.getContext());
        }
    }

}
