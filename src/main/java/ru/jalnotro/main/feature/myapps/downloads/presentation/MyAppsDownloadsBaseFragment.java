package ru.jalnotro.main.feature.myapps.downloads.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

import ru.jalnotro.main.feature.myapps.common.presentation.MyAppsCommonFragment;

/**
 * Every override here is final, and both attach paths cast this to MyAppsDownloadsFragment, so
 * only that subclass can attach without a ClassCastException.
 */
public abstract class MyAppsDownloadsBaseFragment extends MyAppsCommonFragment implements lh.b_2 {

    public h_2.a_2 componentContext;
    public boolean disableGetContextFix;

    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object a() {
        // Double-checked locking. componentManager is volatile, so a thread that skips the lock
        // never sees a half-built instance, and at most one is created per fragment.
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
        // The condition holds on the first attach, while componentContext is still null, or when
        // f_2.c of the kept wrapper is this same activity.
        ig.a_2.a(
            componentContext == null || f_2.c(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained."
        );
        initComponentContext();
        if (!injected) {
            // The flag is set before inject(), so injection runs at most once per instance.
            injected = true;
            MyAppsDownloadsInjector injector = (MyAppsDownloadsInjector) a();
            MyAppsDownloadsFragment fragment = (MyAppsDownloadsFragment) this;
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
     * super.onAttach(context) can itself call the Activity overload, and the injected flag stops a
     * second injection.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            MyAppsDownloadsInjector injector = (MyAppsDownloadsInjector) a();
            MyAppsDownloadsFragment fragment = (MyAppsDownloadsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports null unless disableGetContextFix is set. That flag is only
        // set together with componentContext, so no wrapper is built from a null base here.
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
        // This builds the wrapper once. Later attaches keep the first wrapper and the first
        // disableGetContextFix value.
        if (componentContext == null) {
            componentContext = new h_2.a_2(super.getContext(), this);
            disableGetContextFix = eh.a_2.a(super.getContext());
        }
    }

}
