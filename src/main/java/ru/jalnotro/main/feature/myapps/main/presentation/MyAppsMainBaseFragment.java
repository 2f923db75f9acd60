package ru.jalnotro.main.feature.myapps.main.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

/**
 * Every override here is final, and the attach paths cast this to MyAppsMainFragment, so any other
 * subclass fails with ClassCastException when attached.
 */
public abstract class MyAppsMainBaseFragment extends Fragment implements lh.b_2 {

    public h_2.a_2 componentContext;
    public boolean disableGetContextFix;

    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public MyAppsMainBaseFragment() {
        super();
    }

    /**
     * The int is passed on as the Fragment content layout id.
     */
    public MyAppsMainBaseFragment(int i) {
        super(i);
    }

    @Override
    public final Object a() {
        // Double-checked locking on the volatile field, so concurrent callers share one instance
        // per fragment.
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
        // This passes on the first attach, when componentContext is null, or when f_2.c of the
        // existing wrapper is this same activity.
        ig.a_2.a(
            componentContext == null || f_2.c(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained."
        );
        initComponentContext();
        if (!injected) {
            // Setting the flag first keeps inject() to one call even when both attach overloads
            // run.
            injected = true;
            MyAppsMainInjector injector = (MyAppsMainInjector) a();
            MyAppsMainFragment fragment = (MyAppsMainFragment) this;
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
     * super.onAttach(context) may already have reached the Activity overload; in that case the
     * injected flag skips injecting again.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            MyAppsMainInjector injector = (MyAppsMainInjector) a();
            MyAppsMainFragment fragment = (MyAppsMainFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // While detached this returns null, unless disableGetContextFix was set, and that only
        // happens once componentContext exists.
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
        // Initialised once. disableGetContextFix is computed from the first base context and never
        // rechecked.
        if (componentContext == null) {
            componentContext = new h_2.a_2(super.getContext(), this);
            disableGetContextFix = eh.a_2.a(super.getContext());
        }
    }
}
